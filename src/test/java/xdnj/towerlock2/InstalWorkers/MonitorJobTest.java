package xdnj.towerlock2.InstalWorkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.CaptureActivity;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** Monitor terminals: the company's list, opening one, deleting one, binding a scanned one to doors and seeing it bound, its commands and photos; adding, editing and deleting a camera. */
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
        assertEquals("GZ-002", ((TextView) row.findViewById(R.id.txMachineNum)).getText().toString());
        row.findViewById(R.id.rl_meter).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(MonitorDetaisActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("502", open.getStringExtra("deviceID"));

        assertEquals(View.VISIBLE, row.findViewById(R.id.unbind).getVisibility());
        row.findViewById(R.id.unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Inst.await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(a.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals("502", server.get().last("deviceDoor/deleteDevice").value("deviceId"));
        RecyclerView again = Robolectric.buildActivity(MonitorListActivity.class).setup().get().findViewById(R.id.swipe_target);
        Inst.await(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 1);
    }


    @Test
    public void fromHomeNeitherListOffersDelete() throws Exception {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MonitorListActivity.class).putExtra("from", "HOME");
        MonitorListActivity a = Robolectric.buildActivity(MonitorListActivity.class, home).setup().get();
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, Inst.row(rv, 0).findViewById(R.id.unbind).getVisibility());
        Inst.pick(a, R.id.rl_select_type, 1);
        Inst.await(() -> server.get().last("CameraInfo/getCameratInfoList") != null);
        RecyclerView cameras = (RecyclerView) a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.swipe_target);
        Inst.await(() -> cameras.getAdapter() != null && cameras.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, Inst.row(cameras, 0).findViewById(R.id.unbind).getVisibility());
    }

    @Test
    public void camerasAreTheSecondListAndTakeAnAddedOne() throws Exception {
        ActivityController<MonitorListActivity> list = Robolectric.buildActivity(MonitorListActivity.class).setup();
        MonitorListActivity a = list.get();
        Inst.pick(a, R.id.rl_select_type, 1);
        Inst.await(() -> server.get().last("CameraInfo/getCameratInfoList") != null);
        RecyclerView rv = (RecyclerView) a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.swipe_target);
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        View row = Inst.row(rv, 0);
        assertEquals("CAM001", ((TextView) row.findViewById(R.id.tx_meterid)).getText().toString());
        assertEquals("10.0.0.21", ((TextView) row.findViewById(R.id.nb_num)).getText().toString());
        assertEquals("GZ-001", ((TextView) row.findViewById(R.id.txMachineNum)).getText().toString());

        Inst.click(a, R.id.right);
        list.pause();
        AddCamareActivity add = Robolectric.buildActivity(AddCamareActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        Inst.click(add, R.id.ll_select_base);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, AddCamareActivity.SELECTBASE_RESULT_CODE,
                Inst.base("B002", "Haizhu Tower"));
        String[] typed = {"CAM778", "10.0.0.78", "8000", "admin", "secret", "12V"};
        int[] fields = {R.id.et_1, R.id.et_2, R.id.et_3, R.id.et_4, R.id.et_5, R.id.et_7};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) add.findViewById(fields[i])).setText(typed[i]);
        }
        Inst.click(add, R.id.bt_ok);
        Inst.await(add::isFinishing);
        list.resume();
        Inst.await(() -> rv.getAdapter().getItemCount() == 2);
        View added = Inst.row(rv, 1);
        assertEquals("CAM778", ((TextView) added.findViewById(R.id.tx_meterid)).getText().toString());
        assertEquals("Haizhu Tower", ((TextView) added.findViewById(R.id.txMachineName)).getText().toString());
    }

    @Test
    public void aCameraIsEditedThenDeleted() throws Exception {
        com.google.gson.JsonObject other = new com.google.gson.JsonObject(); // a second camera of the company
        other.addProperty("companyid", "1001");
        other.addProperty("camerauuid", "C2");
        other.addProperty("cameraid", "CAM002");
        other.addProperty("caipaddr", "10.0.0.22");
        server.get().collection("instCameras").add(other);
        ActivityController<MonitorListActivity> list = Robolectric.buildActivity(MonitorListActivity.class).setup();
        MonitorListActivity a = list.get();
        Inst.pick(a, R.id.rl_select_type, 1);
        Inst.await(() -> server.get().last("CameraInfo/getCameratInfoList") != null);
        RecyclerView rv = (RecyclerView) a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.swipe_target);
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        Inst.row(rv, 0).findViewById(R.id.bt_edit).performClick();
        list.pause();
        AddCamareActivity edit = Robolectric.buildActivity(AddCamareActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        Inst.awaitText(edit.findViewById(R.id.et_1), "CAM001");
        ((EditText) edit.findViewById(R.id.et_2)).setText("10.0.0.99");
        ((EditText) edit.findViewById(R.id.et_4)).setText("admin");
        ((EditText) edit.findViewById(R.id.et_5)).setText("secret");
        Inst.click(edit, R.id.bt_ok);
        Inst.await(edit::isFinishing);
        list.resume();
        Inst.await(() -> rv.getAdapter().getItemCount() == 2 && "10.0.0.99".equals(((TextView) Inst.row(rv, 0).findViewById(R.id.nb_num)).getText().toString()));

        Inst.row(rv, 1).findViewById(R.id.unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Inst.await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(a.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.get().collection("instCameras").size());
    }

    @Test
    public void aMonitorUnlocksAndTakesAPhotoThatItsPhotosShow() throws Exception {
        MonitorDetaisActivity details = Robolectric.buildActivity(MonitorDetaisActivity.class, new Intent().putExtra("deviceID", "501")).setup().get();
        ListView doors = details.findViewById(R.id.lv_doors);
        Inst.await(() -> doors.getAdapter() != null && doors.getAdapter().getCount() == 1);
        assertEquals("Low power consumption module", ((TextView) details.findViewById(R.id.tv_power_type)).getText().toString());
        View door = doors.getAdapter().getView(0, null, doors);
        assertEquals("Front door", ((TextView) door.findViewById(R.id.tv_door_name)).getText().toString()); // monitor 501 is bound to its base's front door
        door.findViewById(R.id.bt_unlock).performClick();
        Inst.await(() -> details.getString(R.string.The_command_has_been_sent).equals(ShadowToast.getTextOfLatestToast()));
        door.findViewById(R.id.bt_take_picture).performClick();
        Inst.await(() -> server.get().collection("monitorCommands").size() == 2);
        assertEquals("1", server.get().collection("monitorCommands").get(0).getAsJsonObject().get("commandType").getAsString());
        door.findViewById(R.id.bt_photo_check).performClick();
        ShowTakePicActivity photos = Robolectric.buildActivity(ShowTakePicActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView grid = photos.findViewById(R.id.id_derecyclerview1);
        Inst.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aMonitorOnItsBaseWithNoDoorYetTakesTheDoorPicked() throws Exception {
        com.google.gson.JsonObject bind = new com.google.gson.JsonObject(); // on B001, bound to none of its doors
        bind.addProperty("deviceId", "AMU0000504");
        bind.addProperty("baseNo", "B001");
        bind.addProperty("baseName", "Tianhe Tower");
        bind.addProperty("baseNum", "B001");
        bind.addProperty("doorIds", "");
        server.get().collection("instMonitorBinds").add(bind);
        MonitorDeviceActivity a = scanMonitor("AMU0000504");
        assertEquals("0", a.getIntent().getStringExtra("TAG"));
        android.view.ViewGroup doors = a.findViewById(R.id.tr_1);
        doors.getChildAt(1).performClick();
        Inst.click(a, R.id.bt_ok);
        Inst.await(() -> a.getString(R.string.bind_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("D2", server.get().last("ScanBingdingDevice/scanBindingDevice").value("doorIds"));
    }

    /** The monitor list's scanner (TAG BIND_MONITOR) with the number typed under the camera view; the screen it opens. */
    private MonitorDeviceActivity scanMonitor(String number) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity in = Robolectric.buildActivity(CaptureActivity.class, new Intent()
                .putExtra("TAG", "BIND_MONITOR").putExtra("account", "13800000001")).setup().get();
        while (shadowOf(in).getNextStartedActivity() != null) {
            // screens started before
        }
        ((EditText) in.findViewById(R.id.et_code)).setText(number);
        Inst.click(in, R.id.bt_ok);
        Inst.await(() -> shadowOf(in).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MonitorDeviceActivity.class, shadowOf(in).getNextStartedActivity()).setup().get();
    }

    @Test
    public void scannedMonitorIsBoundToAtMostTwoDoorsAndShowsThem() throws Exception {
        MonitorDeviceActivity a = scanMonitor("AMU0000503"); // a monitor the company does not have yet
        assertEquals("1", a.getIntent().getStringExtra("TAG"));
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

        MonitorDeviceActivity again = scanMonitor("AMU0000503"); // now opens on its base, both doors taken
        assertEquals("0", again.getIntent().getStringExtra("TAG"));
        android.view.ViewGroup bound = again.findViewById(R.id.tr_1);
        assertEquals(3, bound.getChildCount());
        assertTrue(((CheckBox) bound.getChildAt(1)).isChecked());
        assertEquals(View.GONE, again.findViewById(R.id.bt_ok).getVisibility());

        MonitorListActivity list = Robolectric.buildActivity(MonitorListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        assertEquals("AMU0000503", ((TextView) Inst.row(rv, 2).findViewById(R.id.nb_num)).getText().toString());
        Inst.row(rv, 2).findViewById(R.id.rl_meter).performClick();
        MonitorDetaisActivity details = Robolectric.buildActivity(MonitorDetaisActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Inst.awaitText(details.findViewById(R.id.tv_device_no), "AMU0000503");
        assertEquals("Tianhe Tower", ((TextView) details.findViewById(R.id.tv_base_name)).getText().toString());
        assertEquals(a.getString(R.string.base_monitor), ((TextView) details.findViewById(R.id.tv_user_scene)).getText().toString());
        assertEquals(a.getString(R.string.normal), ((TextView) details.findViewById(R.id.tv_device_stutas)).getText().toString());
        assertEquals(a.getString(R.string.no_alarm), ((TextView) details.findViewById(R.id.tv_alarm)).getText().toString());
        ListView rows = details.findViewById(R.id.lv_doors);
        assertEquals(2, rows.getAdapter().getCount());
    }
}
