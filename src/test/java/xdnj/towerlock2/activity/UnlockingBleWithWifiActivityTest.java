package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.devices.PhoneHotspot;
import xdnj.towerlock2.devices.WifiLock;
import xdnj.towerlock2.devices.XdysLock;
import xdnj.towerlock2.home.ScanLockEntity;
import xdnj.towerlock2.wifi.SocketModule;

/**
 * Unlocking from a scanned or typed door code (CaptureActivity): the door's BLE lock is opened, logged, and the visit
 * starts; a WiFi lock is opened over the phone's hotspot once write-settings is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockingBleWithWifiActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void bleLockIsOpenedAndTheVisitStarts() throws Exception {
        Actal.signIn();
        XdysLock lock = new XdysLock("XDYS-A10000001", "00:11:22:33:44:28", false);
        Actal.freshBle();
        JsonObject door = new JsonObject(); // the code on a door, as the platform keeps it: the door it names
        door.addProperty("barcode", "XD-QR-90010077");
        door.addProperty("baseNo", "B9001");
        door.addProperty("doorId", "D1"); // Tower North's Front door, lock model 4
        server.get().collection("doorCodes").add(door);
        // the home screen's scan-to-unlock (it opens once the camera is allowed), the code typed under the camera view
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, new Intent().putExtra("TAG", "HOME")).setup().get();
        ((EditText) scan.findViewById(R.id.et_code)).setText("XD-QR-90010078");
        Actal.click(scan.findViewById(R.id.bt_ok));
        Actal.await(() -> scan.getString(R.string.qr_code_unexist_or_no_bind).equals(Actal.toast()));
        ((EditText) scan.findViewById(R.id.et_code)).setText("XD-QR-90010077");
        Actal.click(scan.findViewById(R.id.bt_ok));
        Actal.await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent toUnlock = shadowOf(scan).getNextStartedActivity();
        // the screen opens the WiFi locks' TCP port (fixed) too: take turns with the WiFi tests of other JVMs
        try (WifiLock turn = new WifiLock()) {
            UnlockingBleWithWifiActivity a = Robolectric.buildActivity(UnlockingBleWithWifiActivity.class, toUnlock).setup().get();
            Actal.await(() -> BleModule.getInstance().isScanning());
            lock.advertise();
            Actal.await(() -> server.get().last("openLog/saveOpenLog") != null && a.isFinishing());
            assertEquals(1, lock.opened);
            assertEquals("1", server.get().last("openLog/saveOpenLog").value("openResult"));
            assertEquals(lock.lockId, server.get().last("openLog/saveOpenLog").value("lockId"));
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(OffSiteTimeActivity.class.getName(), next.getComponent().getClassName());
            // the visit goes on under the id the server gave the opening
            com.google.gson.JsonArray logs = server.get().collection("openLogs");
            assertEquals(logs.get(logs.size() - 1).getAsJsonObject().get("logId").getAsString(), next.getStringExtra("logId"));
            assertEquals("0", next.getStringExtra("mode"));
            assertEquals("4", next.getStringExtra("lockModel"));
            // the visit's timer screen reads the battery of a model 4 lock and uploads it
            Robolectric.buildActivity(OffSiteTimeActivity.class, next).setup();
            Actal.await(() -> server.get().last("lock/AddLockLockBattery") != null);
            assertEquals(lock.lockId, server.get().last("lock/AddLockLockBattery").value("lockid"));
        } finally {
            SocketModule.getInstance().close();
        }
    }

    @Test
    @Config(shadows = PhoneHotspot.class)
    public void wifiLockIsOpenedOverTheHotspotOnceWriteSettingsIsGranted() throws Exception {
        Actal.signIn();
        Actal.freshBle();
        Actal.loopbackWifi();
        try (WifiLock lock = new WifiLock()) {
            lock.mac = "A1B2C3D4E5F6";
            ScanLockEntity code = new ScanLockEntity();
            code.setNKey("XDYS1234");
            code.setBKey("XDYS1234");
            code.setEwmContext("B9001---Tower North---D1---Front door---LK9---XDWF-A1B2C3D4E5F6---TN-01---" + lock.lockId + "------3");
            Actmz.writeSettings(false);
            UnlockingBleWithWifiActivity a = Robolectric.buildActivity(UnlockingBleWithWifiActivity.class,
                    new Intent().putExtra("ScanLockEntity", code)).setup().get();
            Actmz.grantOnSettingsPage(a);
            // the screen opens the hotspot, the lock joins it and links up, then time and open go over the link
            Inst.await(() -> server.get().last("openLog/saveOpenLog") != null); // the hotspot comes up after 3 s
            assertEquals(1, lock.opened);
            assertEquals("1", server.get().last("openLog/saveOpenLog").value("openResult"));
            assertEquals("LK9", server.get().last("openLog/saveOpenLog").value("lockId"));
        } finally {
            Actal.closeWifi();
        }
    }
}
