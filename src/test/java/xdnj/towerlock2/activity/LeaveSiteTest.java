package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.XdysLock;

/** Leaving the site after unlocking: the lock's bolt is read over BLE, reported, and the visit is closed. */
@RunWith(RobolectricTestRunner.class)
public class LeaveSiteTest {
    @Rule
    public ServerRule server = new ServerRule();

    private XdysLock lock;

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
        lock = new XdysLock("XDYS-A10000001", "00:11:22:33:44:28", false);
    }

    private OffSiteTimeActivity leave() throws Exception {
        Actmz.link(lock, 28);
        Intent intent = new Intent().putExtra("logId", "L1001").putExtra("baseName", "Dongcheng Tower 01")
                .putExtra("lockName", "Front door").putExtra("doorId", "D001").putExtra("lockId", "LK001")
                .putExtra("realLockId", lock.lockId).putExtra("deviceName", lock.name).putExtra("lockModel", "1");
        OffSiteTimeActivity a = Robolectric.buildActivity(OffSiteTimeActivity.class, intent).setup().get();
        a.findViewById(R.id.btn_ok).performClick();
        return a;
    }

    @Test
    public void boltInReportsTheLockAndClosesTheVisit() throws Exception {
        lock.doorStatus = 0x01;
        leave();
        Actal.await(() -> server.get().last("openLog/updateOpenLog") != null);
        assertEquals("L1001", server.get().last("openLog/updateOpenLog").value("logId"));
        PlatformServer.Received status = server.get().last("lockStatusLog/addLockStatusLog");
        assertEquals(lock.lockId, status.value("lockId"));
        assertEquals("0", status.value("lockBoltStatus"));
    }

    @Test
    public void boltOutKeepsTheVisitOpen() throws Exception {
        lock.doorStatus = 0x10;
        OffSiteTimeActivity a = leave();
        Actal.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, server.get().last("openLog/updateOpenLog"));
        assertEquals(null, server.get().last("lockStatusLog/addLockStatusLog"));
    }
}
