package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;

/**
 * A fault report from the site: device type, ticked faults, the visited door and its lock model are sent, the report
 * shows in the history, and its photo is kept under the report's order.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceReportActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private MaintenanceReportActivity a;

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
        Intent intent = new Intent().putExtra("activity", "SceneLockNewActivity").putExtra("baseNo", "B9001")
                .putExtra("basenum", "TN-01").putExtra("baseName", "Tower North").putExtra("lockName", "Front lock")
                .putExtra("doorId", "D1").putExtra("lockModle", "1");
        a = Robolectric.buildActivity(MaintenanceReportActivity.class, intent).setup().get();
        Actal.await(() -> server.get().last("RepaieInfo/getDeviceRepairDetailInfo") != null);
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.select_item1).performClick();
        Actal.pick(0);
    }

    @Test
    public void tickedFaultsAreReportedForTheVisitedDoor() throws Exception {
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.recycler_problem)).getAdapter().getItemCount());
        tickFaults(2);
        a.findViewById(R.id.oK_btn).performClick();
        Actal.await(() -> server.get().last("RepaieInfo/addGetRepairDetailInfo") != null);
        PlatformServer.Received r = server.get().last("RepaieInfo/addGetRepairDetailInfo");
        assertEquals("13,", r.value("repairno"));
        assertEquals("D1", r.value("doorId"));
        assertEquals("1", r.value("lockType"));
        assertEquals("1", r.value("devicerepairtype"));
    }

    /** The report sent is listed, untreated, on the all tab of the history the report screen opens. */
    @Test
    public void aSentReportShowsInTheHistory() throws Exception {
        tickFaults(0, 2);
        a.findViewById(R.id.oK_btn).performClick();
        Actal.await(a::isFinishing);

        a.findViewById(R.id.right).performClick();
        HistoryRecordActivity h = Robolectric.buildActivity(HistoryRecordActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        h.findViewById(R.id.text_all_data).performClick();
        ViewPager pager = h.findViewById(R.id.viewPager);
        RecyclerView all = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.swipe_target);
        int before = server.get().collection("fragRepairs").size() - 1;
        Actal.await(() -> all.getAdapter().getItemCount() == before + 1);
        View row = Actal.row(all, before);
        assertEquals("Tower North", text(row, R.id.details_location));
        assertEquals("Lock stuck,Key lost", text(row, R.id.repair_reasons));
        assertEquals("Door lock", text(row, R.id.lock_type));
        assertEquals(a.getString(R.string.untreated), text(row, R.id.reported_status));
    }

    @Test
    public void anotherBasePickedSendsNoDoorOfTheFirstBase() throws Exception {
        a = Robolectric.buildActivity(MaintenanceReportActivity.class, new Intent().putExtra("activity", "Fragment")).setup().get();
        Actal.settle();
        pickBase("B9001", "Tower North", "TN-01");
        android.view.ViewGroup doors = a.findViewById(R.id.fbl_filter_price1);
        Actal.await(() -> doors.getChildCount() > 0);
        doors.getChildAt(0).performClick();
        pickBase("B9002", "Tower South", "TS-02");
        Actal.settle();
        a.findViewById(R.id.select_item1).performClick();
        Actal.pick(0);
        tickFaults(2);
        a.findViewById(R.id.oK_btn).performClick();
        assertEquals("请选择点位门", Actal.toast());
        Actal.settle();
        assertEquals(null, server.get().last("RepaieInfo/addGetRepairDetailInfo"));
    }

    private void pickBase(String baseNo, String baseName, String basenum) {
        a.findViewById(R.id.lljifang1).performClick();
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(open, 1, new Intent().putExtra("baseNo", baseNo).putExtra("baseName", baseName)
                .putExtra("basenum", basenum));
    }

    /** Ticks the fault rows at these positions, as a user does on the laid-out list. */
    private void tickFaults(int... positions) {
        RecyclerView faults = a.findViewById(R.id.recycler_problem);
        faults.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        faults.layout(0, 0, 480, 800);
        for (int p : positions) faults.getLayoutManager().findViewByPosition(p).findViewById(R.id.cb_item).performClick();
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aReportSentAgainAfterARefusalCarriesEachFaultOnce() throws Exception {
        final int[] calls = {0};
        server.get().handler("RepaieInfo/addGetRepairDetailInfo", (req, s) -> {
            if (calls[0]++ == 0) throw new PlatformServer.Fault("B-50000", "try again");
            return java.util.Collections.singletonMap("resultCode", "1");
        });
        tickFaults(2);
        a.findViewById(R.id.oK_btn).performClick();
        Actal.await(() -> a.getString(R.string.failed).equals(Actal.toast()));
        a.findViewById(R.id.oK_btn).performClick();
        Actal.await(() -> calls[0] == 2);
        assertEquals("13,", server.get().last("RepaieInfo/addGetRepairDetailInfo").value("repairno"));
    }

    @Test
    public void photoOfTheReportIsKeptUnderItsOrder() throws Exception {
        tickFaults(0);
        Actal.row((RecyclerView) a.findViewById(R.id.recycler_image1), 0).performClick();
        Actal.pick(0); // photograph
        Actal.takePhoto(a, dir.newFile("lock.png"));
        a.findViewById(R.id.oK_btn).performClick();
        Actal.await(a::isFinishing);
        PlatformServer.Received sent = server.get().last("RepaieInfo/repairPictureUploadInterface");
        JsonArray kept = server.get().collection("pictures");
        JsonObject last = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("repair/" + sent.value("Orderno") + "-" + kept.size() + ".jpg", last.get("fileUrl").getAsString());
        assertEquals(sent.value("base64Code"), last.get("base64").getAsString());
        assertEquals(a.getString(R.string.success), Actal.toast());
    }

    @Test
    public void reportWithoutAFaultIsRefused() {
        a.findViewById(R.id.oK_btn).performClick();
        assertEquals(a.getString(R.string.choice_of_fault), Actal.toast());
        assertEquals(null, server.get().last("RepaieInfo/addGetRepairDetailInfo"));
    }
}
