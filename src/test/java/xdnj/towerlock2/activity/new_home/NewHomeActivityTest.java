package xdnj.towerlock2.activity.new_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.StartSteps;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.AuthorizationManagementActivity;
import xdnj.towerlock2.activity.EnterActivity;
import xdnj.towerlock2.activity.MaintenanceReportActivity;
import xdnj.towerlock2.activity.MeterManagementActivity;
import xdnj.towerlock2.activity.MoreFunctions.MoreFunctionsListActivity;
import xdnj.towerlock2.activity.MyWorkOrderWeiJieDanActivity;
import xdnj.towerlock2.activity.MybaseActivity;
import xdnj.towerlock2.activity.OpenDoorRecordDetailActivity;
import xdnj.towerlock2.activity.new_home.fragment.HomeFragment;
import xdnj.towerlock2.bean.TokenEvent;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** The home screen's own jobs: bases not yet left, the app and H5 update checks, the expired sign-in, its sections and badge. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void basesNotLeftAreListedAndLeavingOneTellsTheServer() throws Exception {
        final NewHomeActivity home = StartSteps.home().get();
        final ListView list = (ListView) findDialogWith(R.id.off_site_list).findViewById(R.id.off_site_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Tianhe Tower  Front door", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tx_machine)).getText().toString());

        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_site).performClick();
        CustomDialog leave = (CustomDialog) ShadowDialog.getLatestDialog();
        leave.findViewById(R.id.no).performClick();
        StartSteps.await(() -> list.getAdapter().getCount() == 1);

        assertEquals("L1001", server.get().last("openLog/updateOpenLog").value("logId"));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void updateChecksInstallTheH5PagesAndTheDownloadedApp() throws Exception {
        final NewHomeActivity home = StartSteps.home().get();
        final File page = new File(home.getFilesDir(), "assets/examples/Web_resources/Statistics/Personalstatistics.html");
        StartSteps.await(() -> page.exists());

        assertTrue(page.exists());
        assertEquals("1.0.1", SharePrefrenceUtils.getInstance().getH5VersionNo());
        Dialog update = dialogSaying("3.7.0");
        assertNotNull(update);

        shadowOf(home.getPackageManager()).setCanRequestPackageInstalls(true);
        update.findViewById(R.id.yes).performClick();
        final String done = home.getString(R.string.download_finish_is_install);
        StartSteps.await(() -> dialogSaying(done) != null);
        dialogSaying(done).findViewById(R.id.yes).performClick();
        File apk = new File(Environment.getExternalStorageDirectory() + "/Xindongyunsuo/", "towerLock.apk");
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
    }

    @Test
    public void expiredSignInLeadsBackToSignIn() throws Exception {
        NewHomeActivity home = StartSteps.home().get();
        EventBus.getDefault().post(new TokenEvent(true));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EnterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", SharePrefrenceUtils.getInstance().getLoginToken());
    }

    @Test
    public void workOrderTabTurnsToThePageAnEventNames() throws Exception {
        NewHomeActivity home = StartSteps.home().get();
        StartSteps.tab(home, R.id.fragment_message);
        EventBus.getDefault().post(new MessageEvent("button", 5));
        assertEquals(5, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void typingInTheWorkOrderSearchFiltersTheShownTab() throws Exception {
        NewHomeActivity home = StartSteps.home().get();
        StartSteps.tab(home, R.id.fragment_message);
        final android.widget.ListView all = home.findViewById(R.id.work_listview);
        StartSteps.await(() -> all.getCount() > 1);
        ((android.widget.EditText) home.findViewById(R.id.edit_message)).setText("1002");
        StartSteps.await(() -> all.getCount() == 1);
        assertEquals(1, all.getCount());
        assertEquals("Meter check", ((TextView) all.getAdapter().getView(0, null, all).findViewById(R.id.tx_order_title)).getText().toString());
    }

    @Test
    public void homeMenuOpensMyBases() throws Exception {
        NewHomeActivity home = StartSteps.home().get();
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) home.findViewById(R.id.tl_menu)).getChildAt(0);
        TableRowItem cell = (TableRowItem) row.getChildAt(0);
        assertEquals(home.getString(R.string.my_base), ((TextView) cell.findViewById(R.id.tv)).getText().toString());
        cell.performClick();
        assertEquals(MybaseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** 13800000001 is no installer: the device row's meter reading and More functions' authorisation management open for it. */
    @Test
    public void maintainerOpensMeterReadingAndAuthorisationManagement() throws Exception {
        NewHomeActivity home = StartSteps.home().get();
        StartSteps.await(() -> "0".equals(SharePrefrenceUtils.getInstance().getRoleType())); // the roles are in
        Actal.row((RecyclerView) home.findViewById(R.id.rv_device), 0).findViewById(R.id.ll_all).performClick();
        assertEquals(MeterManagementActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        MoreFunctionsListActivity more = Robolectric.buildActivity(MoreFunctionsListActivity.class).setup().get();
        more.findViewById(R.id.more_sq_re).performClick();
        assertEquals(AuthorizationManagementActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user's own unlock is the newest of the home's open-door records once the home is pulled down. */
    @Test
    public void ownUnlockShowsFirstInTheOpenDoorRecords() throws Exception {
        final NewHomeActivity home = StartSteps.home().get();
        assertEquals("Tower North", StartSteps.visibleTexts(home, R.id.rv_1).get(0));
        Actal.ownUnlock(server);
        pullDown(home);
        StartSteps.await(() -> "Tianhe Tower".equals(StartSteps.visibleTexts(home, R.id.rv_1).get(0)));
        assertEquals("Tianhe Tower", StartSteps.visibleTexts(home, R.id.rv_1).get(0));
    }

    /** A row of the home's open-door records (a data file's record) opens that record's details. */
    @Test
    public void anOpenDoorRecordOpensItsDetails() throws Exception {
        final NewHomeActivity home = StartSteps.home().get();
        Actal.row((RecyclerView) home.findViewById(R.id.rv_1), 0).findViewById(R.id.fr_go).performClick();
        OpenDoorRecordDetailActivity detail = Robolectric.buildActivity(OpenDoorRecordDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Actal.awaitText(detail.findViewById(R.id.tx_base_num), "TN-01");
        assertEquals("7101", server.get().last("openLog/getOpenLockInfoImage").value("logId"));
        assertEquals("Li Wei", ((TextView) detail.findViewById(R.id.tx_open_user)).getText().toString()); // 13800000001's user
        assertEquals("13800000001", ((TextView) detail.findViewById(R.id.tx_open_account)).getText().toString());
        Actal.row((RecyclerView) home.findViewById(R.id.rv_1), 3).findViewById(R.id.fr_go).performClick(); // 7103, a visit not left
        OpenDoorRecordDetailActivity open = Robolectric.buildActivity(OpenDoorRecordDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Actal.awaitText(open.findViewById(R.id.tx_base_num), "TE-03");
        assertEquals("", ((TextView) open.findViewById(R.id.tx_out_time)).getText().toString());
        assertEquals("13800000001", ((TextView) open.findViewById(R.id.tx_open_account)).getText().toString());
    }

    /** The drawer lists the signed-in user's company and the branch under it; picking the company lists its areas. */
    @Test
    public void drawerListsTheCompanyWithItsBranchAndAreas() throws Exception {
        NewHomeActivity home = StartSteps.home().get();
        ListView companies = home.findViewById(R.id.leftlist1main);
        StartSteps.await(() -> companies.getAdapter() != null);
        assertEquals("1001", server.get().last("companyInfo/getAllCompanyInfoBycompanyId").value("companyId"));
        assertEquals(2, companies.getAdapter().getCount());
        assertEquals("North Branch", ((TextView) Actal.row(companies, 1).findViewById(R.id.letftext)).getText().toString());
        shadowOf(companies).performItemClick(0);
        ListView areas = home.findViewById(R.id.leftlist2main);
        assertEquals(3, areas.getAdapter().getCount());
        assertEquals("Haizhu District", ((TextView) Actal.row(areas, 1).findViewById(R.id.letftext2)).getText().toString());
    }

    /** A repair report sent from the site is the newest of the home's repairs. */
    @Test
    public void sentRepairReportShowsFirstInTheRepairs() throws Exception {
        final NewHomeActivity home = StartSteps.home().get();
        assertEquals("Tower East", StartSteps.visibleTexts(home, R.id.rv_4).get(0));
        Intent intent = new Intent().putExtra("activity", "SceneLockNewActivity").putExtra("baseNo", "B3101")
                .putExtra("baseName", "Pearl River Base").putExtra("doorId", "D1").putExtra("lockModle", "1");
        final MaintenanceReportActivity report = Robolectric.buildActivity(MaintenanceReportActivity.class, intent).setup().get();
        StartSteps.await(() -> server.get().last("RepaieInfo/getDeviceRepairDetailInfo") != null);
        report.findViewById(R.id.select_item1).performClick();
        Actal.pick(0);
        RecyclerView faults = report.findViewById(R.id.recycler_problem);
        faults.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        faults.layout(0, 0, 480, 800);
        faults.getLayoutManager().findViewByPosition(0).findViewById(R.id.cb_item).performClick();
        report.findViewById(R.id.oK_btn).performClick();
        StartSteps.await(report::isFinishing);
        pullDown(home);
        StartSteps.await(() -> "Pearl River Base".equals(StartSteps.visibleTexts(home, R.id.rv_4).get(0)));
        assertEquals("Pearl River Base", StartSteps.visibleTexts(home, R.id.rv_4).get(0));
    }

    /** The work-order badge counts the orders waiting to be taken: taking the one waiting clears it. */
    @Test
    public void takingTheWaitingOrderClearsTheWorkOrderBadge() throws Exception {
        final NewHomeActivity home = StartSteps.home().get();
        StartSteps.await(() -> !StartSteps.visibleTexts(home, R.id.homeworkershu).isEmpty());
        assertEquals("1", StartSteps.visibleTexts(home, R.id.homeworkershu).get(0));
        StartSteps.tab(home, R.id.fragment_message);
        final ListView all = home.findViewById(R.id.work_listview);
        StartSteps.await(() -> all.getCount() > 1);
        shadowOf(all).performItemClick(0);
        final MyWorkOrderWeiJieDanActivity order = Robolectric.buildActivity(MyWorkOrderWeiJieDanActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Actal.awaitText(order.findViewById(R.id.tx_order_code), "WO1001");
        order.findViewById(R.id.bt_receive).performClick();
        StartSteps.await(order::isFinishing);
        StartSteps.tab(home, R.id.rbHome);
        pullDown(home);
        StartSteps.await(() -> StartSteps.visibleTexts(home, R.id.homeworkershu).isEmpty());
        assertTrue(StartSteps.visibleTexts(home, R.id.homeworkershu).isEmpty());
    }

    /** Pulls the home tab down, as the user does to refresh it. */
    private static void pullDown(NewHomeActivity home) {
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) ((HomeFragment) f).onRefresh();
        }
    }

    private static Dialog findDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    private static Dialog dialogSaying(String part) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(R.id.message);
            if (d.isShowing() && m != null && m.getText().toString().contains(part)) return d;
        }
        return null;
    }
}
