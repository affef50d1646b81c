package xdnj.towerlock2.activity;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

@RunWith(RobolectricTestRunner.class)
public class ActmzScratchTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void startAll() throws Exception {
        Actal.signIn();
        SharePrefrenceUtils.getInstance().saveUserInfo("{\"bluetoothlist\":[],\"companyId\":\"1001\",\"roleList\":[{\"menuId\":\"131010\"},{\"menuId\":\"1212\"}]}");
        Class<?>[] all = {MachineRoomManagementActivity.class, MessageActivity.class, MeterMachineRoomActivity.class,
                MeterManagementNewActivity.class, MyWorkOrderActivity.class, ReadOpenRecordByKeyActivity.class,
                RemoteUnlockActivity.class, ScanBleActivity.class, ScanDeviceActivity.class, SceneSearchBle.class,
                SelectMachinRoomActivity.class, SingleTaskManagementActivity.class, SingleTaskManagementDetailsActivity.class,
                SoftwareUpdateActivity.class, MachineRoomActivity.class, MeterTerminalActivity.class, MeterManagerNewActivity.class,
                SceneLockNewActivity.class, MachineRoomDetailsActivity.class, OpenDoorRecordDetailActivity.class};
        StringBuilder b = new StringBuilder();
        for (Class<?> c : all) {
            try {
                Robolectric.buildActivity((Class<? extends Activity>) c, new android.content.Intent().putExtra("x", "y")).setup();
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                b.append("OK ").append(c.getSimpleName()).append('\n');
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("xdnj")) { at = e; break; }
                b.append("FAIL ").append(c.getSimpleName()).append(": ").append(r).append(" at ").append(at).append('\n');
            }
        }
        System.out.println("SCRATCH\n" + b);
    }
}
