package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.devices.WifiLock;
import xdnj.towerlock2.devices.XdysLock;
import xdnj.towerlock2.home.ScanLockEntity;
import xdnj.towerlock2.wifi.SocketModule;

/** Unlocking from a typed door code (InputNumberActivity): the door's BLE lock is opened, logged, and the visit starts; a WiFi lock goes on once write-settings is granted. */
@RunWith(RobolectricTestRunner.class)
public class UnlockingBleWithWifiActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void bleLockIsOpenedAndTheVisitStarts() throws Exception {
        Actal.signIn();
        XdysLock lock = new XdysLock("XDYS-A10000001", "00:11:22:33:44:28", false);
        Actal.freshBle();
        ScanLockEntity code = new ScanLockEntity();
        code.setNKey("XDYS1234");
        code.setBKey("XDYS1234");
        // base no, base name, door id, door name, lock's own id, BLE name, base number, platform lock id, key name (none), lock model
        code.setEwmContext("B9001---Tower North---D1---Front door---" + lock.lockId + "---" + lock.name + "---TN-01---L0001------1");
        // the screen opens the WiFi locks' TCP port (fixed) too: take turns with the WiFi tests of other JVMs
        try (WifiLock turn = new WifiLock()) {
            UnlockingBleWithWifiActivity a = Robolectric.buildActivity(UnlockingBleWithWifiActivity.class,
                    new Intent().putExtra("ScanLockEntity", code)).setup().get();
            Actal.await(() -> BleModule.getInstance().isScanning());
            lock.advertise();
            Actal.await(() -> server.get().last("openLog/saveOpenLog") != null && a.isFinishing());
            assertEquals(1, lock.opened);
            assertEquals("1", server.get().last("openLog/saveOpenLog").value("openResult"));
            assertEquals(lock.lockId, server.get().last("openLog/saveOpenLog").value("lockId"));
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(OffSiteTimeActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("1", next.getStringExtra("logId"));
            assertEquals("0", next.getStringExtra("mode"));
            assertEquals("1", next.getStringExtra("lockModel"));
        } finally {
            SocketModule.getInstance().close();
        }
    }

    @Test
    public void wifiLockGoesOnOnceWriteSettingsIsGranted() throws Exception {
        Actal.signIn();
        Actal.freshBle();
        ScanLockEntity code = new ScanLockEntity();
        code.setNKey("XDYS1234");
        code.setBKey("XDYS1234");
        code.setEwmContext("B9001---Tower North---D1---Front door---LK9---XDWF-A1B2C3D4E5F6---TN-01---L0001------3");
        android.app.Application app = RuntimeEnvironment.getApplication();
        ShadowAppOpsManager ops = shadowOf(app.getSystemService(AppOpsManager.class));
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        try (WifiLock turn = new WifiLock()) {
            UnlockingBleWithWifiActivity a = Robolectric.buildActivity(UnlockingBleWithWifiActivity.class,
                    new Intent().putExtra("ScanLockEntity", code)).setup().get();
            ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
            ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
            shadowOf(a).receiveResult(settings.intent, 0, null);
            // granted on the settings page: the screen goes on to wait for the WiFi lock
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.iv_wifi_anim).getVisibility());
        } finally {
            SocketModule.getInstance().close();
        }
    }
}
