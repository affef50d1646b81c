package xdnj.towerlock2.InstalWorkers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** Monitor terminals: the company's list, opening one, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MonitorJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
        SharePrefrenceUtils.getInstance().setDeleteDeviceLimit("0");
    }

    @Test
    public void listOpenAndDeleteATerminal() throws Exception {
        MonitorListActivity a = Robolectric.buildActivity(MonitorListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        View row = Inst.row(rv, 1);
        assertEquals("AMU0000502", ((TextView) row.findViewById(R.id.nb_num)).getText().toString());
        assertEquals("Haizhu Tower", ((TextView) row.findViewById(R.id.txMachineName)).getText().toString());
        row.findViewById(R.id.rl_meter).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(MonitorDetaisActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("502", open.getStringExtra("deviceID"));

        row.findViewById(R.id.unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Inst.await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(a.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals("502", server.get().last("deviceDoor/deleteDevice").value("deviceId"));
        assertEquals(1, server.get().collection("instMonitors").size());
    }


    @Test
    public void camerasAreTheSecondList() throws Exception {
        MonitorListActivity a = Robolectric.buildActivity(MonitorListActivity.class).setup().get();
        Inst.pick(a, R.id.rl_select_type, 1);
        Inst.await(() -> server.get().last("CameraInfo/getCameratInfoList") != null);
        RecyclerView rv = (RecyclerView) a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.swipe_target);
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        View row = Inst.row(rv, 0);
        assertEquals("CAM001", ((TextView) row.findViewById(R.id.tx_meterid)).getText().toString());
        assertEquals("10.0.0.21", ((TextView) row.findViewById(R.id.nb_num)).getText().toString());
    }

    @Test
    public void scannedTerminalIsBoundToAtMostTwoDoorsOfABase() throws Exception {
        MonitorDeviceActivity a = Robolectric.buildActivity(MonitorDeviceActivity.class, new Intent()
                .putExtra("account", "13800000001").putExtra("deviceId", "AMU0000503").putExtra("TAG", "1")).setup().get();
        Inst.click(a, R.id.ll_select_base);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), MonitorDeviceActivity.SELECTBASE_RESULT_CODE, Inst.base("B001", "Tianhe Tower"));
        android.view.ViewGroup doors = a.findViewById(R.id.tr_1);
        Inst.await(() -> doors.getChildCount() == 3);
        doors.getChildAt(0).performClick();
        doors.getChildAt(1).performClick();
        doors.getChildAt(2).performClick();
        assertEquals(a.getString(R.string.most_have_two), ShadowToast.getTextOfLatestToast());
        Inst.click(a, R.id.bt_ok);
        Inst.await(() -> a.getString(R.string.bind_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("D1,D2", server.get().last("ScanBingdingDevice/scanBindingDevice").value("doorIds"));
        assertEquals("AMU0000503", server.get().last("ScanBingdingDevice/scanBindingDevice").value("deviceId"));
    }
}
