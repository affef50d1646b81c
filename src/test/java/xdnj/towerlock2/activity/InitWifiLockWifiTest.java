package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.InstalWorkers.OpenRecordAndStasusActivity;
import xdnj.towerlock2.InstalWorkers.TestLockActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.WifiLock;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.wifi.SocketModule;
import xdnj.towerlock2.wifi.WifiOperate;

/**
 * Registering a WiFi lock over the hotspot link the device list left open: init and the door's lock number over TCP,
 * then the server; the installer's test open of that door then opens it and shows the record with the lock's state.
 */
@RunWith(RobolectricTestRunner.class)
public class InitWifiLockWifiTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void initsTheLockForTheDoorAndItsTestOpenSucceeds() throws Exception {
        Actal.signIn();
        Actal.loopbackWifi();
        ActivityController<InitWifiLockActivity> screen = null;
        ActivityController<TestLockActivity> test = null;
        try (WifiLock lock = new WifiLock()) {
            lock.nKey = "00000000";
            screen = Robolectric.buildActivity(InitWifiLockActivity.class,
                    new Intent().putExtra("mac", lock.mac).putExtra("account", "13800000002")).setup();
            InitWifiLockActivity a = screen.get();
            InitWifiLockActivityTest.pickCabinetDoor(a);
            SocketModule.getInstance().createTcpServer(); // as the device list screen (WifiDeviceFragment) does
            Actal.click(a.findViewById(R.id.bt_ok));
            // no link yet: the screen's retry loop logs in; it answers 51 by notifying, the lock links (31), init follows
            new WifiOperate().wifiConnectDevice(lock.mac);
            Actal.await(() -> server.get().last("lock/addLockInfo") != null);
            PlatformServer.Received r = server.get().last("lock/addLockInfo");
            assertEquals("B001", r.value("baseNo"));
            assertEquals("3", r.value("lockModle"));
            assertEquals("XDYS1234", lock.nKey);
            assertEquals(r.value("lockNo"), lock.lockId);
            screen.destroy(); // off the EventBus: the test open's answers are not for it
            screen = null;

            test = Robolectric.buildActivity(TestLockActivity.class, new Intent().putExtra("account", "13800000002")
                    .putExtra("deviceName", RegexUtils.wifiMac2DeviceName(lock.mac))).setup();
            TestLockActivity t = test.get();
            Actal.click(t.findViewById(R.id.ll_select_area));
            shadowOf(t).receiveResult(shadowOf(t).getNextStartedActivityForResult().intent, TestLockActivity.SELECTAREA_RESULT_CODE, Inst.area("440106", "Tianhe"));
            Actal.click(t.findViewById(R.id.ll_select_base));
            shadowOf(t).receiveResult(shadowOf(t).getNextStartedActivityForResult().intent, TestLockActivity.SELECTBASE_RESULT_CODE, Inst.base("B001", "Tianhe Tower"));
            shadowOf(t).clearNextStartedActivities(); // the pickers, the init screen's included
            ViewGroup doors = t.findViewById(R.id.fblFilterPrice1);
            Actal.await(() -> doors.getChildCount() == 2);
            doors.getChildAt(1).performClick();
            Actal.click(t.findViewById(R.id.bt_ok));
            Inst.await(() -> shadowOf(t).peekNextStartedActivity() != null);
            assertEquals(1, lock.opened);
            assertEquals("1", server.get().last("openLog/iPersonnelSaveOpenLog").value("openResult"));
            assertEquals(r.value("lockId"), server.get().last("lockStatusLog/addLockStatusLog").value("lockId"));
            Intent record = shadowOf(t).getNextStartedActivity();
            assertEquals(OpenRecordAndStasusActivity.class.getName(), record.getComponent().getClassName());
            assertEquals("0", record.getStringExtra("lockboltStatus")); // the state the lock reports after the open
            assertEquals("1", record.getStringExtra("lockMeStatus"));
        } finally {
            if (screen != null) screen.destroy(); // off the EventBus: later WiFi tests' answers are not for it
            if (test != null) test.destroy();
            Actal.closeWifi();
        }
    }
}
