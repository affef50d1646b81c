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
import xdnj.towerlock2.activity.MeterManagementActivity;
import xdnj.towerlock2.activity.MoreFunctions.MoreFunctionsListActivity;
import xdnj.towerlock2.activity.MybaseActivity;
import xdnj.towerlock2.bean.TokenEvent;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** The home screen's own jobs: bases not yet left, the app and H5 update checks, the expired sign-in. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void basesNotLeftAreListedAndLeavingOneTellsTheServer() throws Exception {
        final NewHomeActivity home = StartSteps.home().get();
        final ListView list = (ListView) findDialogWith(R.id.off_site_list).findViewById(R.id.off_site_list);
        assertEquals(2, list.getAdapter().getCount());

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
