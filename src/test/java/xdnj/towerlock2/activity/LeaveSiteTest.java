package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.BlePeer;
import xdnj.towerlock2.devices.CmccKey;
import xdnj.towerlock2.devices.CmccLock;
import xdnj.towerlock2.devices.XdysLock;

/** Leaving the site after unlocking: the lock's bolt is read over BLE, reported, and the visit is closed. */
@RunWith(RobolectricTestRunner.class)
public class LeaveSiteTest {
    @Rule
    public ServerRule server = new ServerRule();

    private XdysLock lock;
    private ActivityController<OffSiteTimeActivity> screen;

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
        lock = new XdysLock("XDYS-A10000001", "00:11:22:33:44:28", false);
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy(); // its timers (status read after 10 s) must not reach later tests' devices
    }

    private OffSiteTimeActivity leave(BlePeer peer, int type) throws Exception {
        Actmz.link(peer, type);
        Intent intent = new Intent().putExtra("logId", "L1001").putExtra("baseName", "Dongcheng Tower 01")
                .putExtra("lockName", "Front door").putExtra("doorId", "D001").putExtra("lockId", "LK001")
                .putExtra("realLockId", lock.lockId).putExtra("deviceName", peer.name).putExtra("lockModel", "1");
        screen = Robolectric.buildActivity(OffSiteTimeActivity.class, intent).setup();
        screen.get().findViewById(R.id.btn_ok).performClick();
        return screen.get();
    }

    private long count(String endpoint) {
        return server.get().requests().stream().filter(r -> endpoint.equals(r.path)).count();
    }

    @Test
    public void boltInReportsTheLockAndClosesTheVisit() throws Exception {
        lock.doorStatus = 0x01;
        leave(lock, 28);
        Actal.await(() -> server.get().last("openLog/updateOpenLog") != null);
        assertEquals("L1001", server.get().last("openLog/updateOpenLog").value("logId"));
        PlatformServer.Received status = server.get().last("lockStatusLog/addLockStatusLog");
        assertEquals(lock.lockId, status.value("lockId"));
        assertEquals("0", status.value("lockBoltStatus"));
    }

    @Test
    public void boltOutKeepsTheVisitOpen() throws Exception {
        lock.doorStatus = 0x10;
        leave(lock, 28);
        Actal.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, server.get().last("openLog/updateOpenLog"));
        assertEquals(null, server.get().last("lockStatusLog/addLockStatusLog"));
    }

    @Test
    public void cmccLockStateIsReportedAndTheVisitClosedOnce() throws Exception {
        CmccLock cmcc = new CmccLock("CMIOT-L0A1B2C3D", "00:11:22:33:44:30");
        leave(cmcc, 30);
        // read before leaving, then once more after the visit is closed (only reported)
        Actal.await(() -> count("lockStatusLog/addLockStatusLog") == 2);
        Actal.settle();
        assertEquals(1, count("openLog/updateOpenLog"));
        assertEquals(String.valueOf(cmcc.bolt), server.get().last("lockStatusLog/addLockStatusLog").value("lockBoltStatus"));
    }

    @Test
    public void cmccKeyClosesTheVisitDirectly() throws Exception {
        leave(new CmccKey("CMIOT-K0A1B2C3D", "00:11:22:33:44:31"), 31);
        Actal.await(() -> server.get().last("openLog/updateOpenLog") != null);
        assertEquals(null, server.get().last("lockStatusLog/addLockStatusLog"));
    }
}
