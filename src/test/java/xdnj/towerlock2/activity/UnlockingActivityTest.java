package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.devices.XdysLock;
import xdnj.towerlock2.home.ScanLockEntity;
import xdnj.towerlock2.loading.SelectPicDialog;

/** Unlocking from a scanned door code: the door's BLE lock is found, opened, logged, the on-site timer starts, and the site is left. */
@RunWith(RobolectricTestRunner.class)
public class UnlockingActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void scannedDoorIsOpenedAndTheVisitStarts() throws Exception {
        Actal.signIn();
        XdysLock lock = new XdysLock("XDYS-A10000001", "00:11:22:33:44:28", false);
        Actmz.freshBus();
        Actal.freshBle();
        ScanLockEntity code = new ScanLockEntity();
        code.setNKey("XDYS1234");
        code.setBKey("XDYS1234");
        // base no, base name, door id, door name, lock's own id, BLE name, base number, platform lock id
        code.setEwmContext("B9001---Tower North---D1---Front door---" + lock.lockId + "---" + lock.name + "---TN-01---L0001");
        Intent intent = new Intent().putExtra("ScanLockEntity", code);
        ActivityController<UnlockingActivity> unlocking = Robolectric.buildActivity(UnlockingActivity.class, intent).setup();
        UnlockingActivity a = unlocking.get();
        Actal.await(() -> BleModule.getInstance().isScanning());
        lock.advertise();
        Actal.await(() -> server.get().last("openLog/saveOpenLog") != null && a.isFinishing());
        assertEquals(1, lock.opened);
        assertEquals("1", server.get().last("openLog/saveOpenLog").value("openResult"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OffSiteTimeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(lock.lockId, next.getStringExtra("realLockId"));
        unlocking.pause().stop().destroy(); // as the system does with a finished screen: its status-read timer stops

        // leaving the site closes that visit: the leave photos are asked for, no "record not found"
        lock.doorStatus = 0x01;
        ActivityController<OffSiteTimeActivity> leave = Robolectric.buildActivity(OffSiteTimeActivity.class, next).setup();
        try {
            leave.get().findViewById(R.id.btn_ok).performClick();
            Actal.await(() -> ShadowDialog.getLatestDialog() instanceof SelectPicDialog);
            assertEquals(next.getStringExtra("logId"), server.get().last("openLog/updateOpenLog").value("logId"));
        } finally {
            leave.pause().stop().destroy(); // its timers must not reach later tests' devices
        }
    }
}
