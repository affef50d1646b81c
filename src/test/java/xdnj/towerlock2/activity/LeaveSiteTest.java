package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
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
import xdnj.towerlock2.devices.WifiLock;
import xdnj.towerlock2.devices.XdysLock;
import xdnj.towerlock2.loading.SelectPicDialog;
import xdnj.towerlock2.utils.CustomNewDialog;
import xdnj.towerlock2.wifi.SocketModule;
import xdnj.towerlock2.wifi.WifiOperate;

/** Leaving the site after unlocking: the lock's bolt is read over BLE or Wi-Fi, reported, the visit is closed and its photo kept; a model-4 lock's battery is recorded. */
@RunWith(RobolectricTestRunner.class)
public class LeaveSiteTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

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
        open(peer, type, "1").findViewById(R.id.btn_ok).performClick();
        return screen.get();
    }

    /** The visit's screen as the unlock leaves it, linked to the peer. */
    private OffSiteTimeActivity open(BlePeer peer, int type, String lockModel) throws Exception {
        Actmz.link(peer, type);
        Intent intent = new Intent().putExtra("logId", "L1001").putExtra("baseName", "Tianhe Tower")
                .putExtra("lockName", "Front door").putExtra("doorId", "D001").putExtra("lockId", "LK001")
                .putExtra("realLockId", lock.lockId).putExtra("deviceName", peer.name).putExtra("lockModel", lockModel);
        screen = Robolectric.buildActivity(OffSiteTimeActivity.class, intent).setup();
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
    public void wifiLockBoltOutKeepsTheVisitOpen() throws Exception {
        Actmz.freshBus();
        Actal.freshBle();
        Actal.loopbackWifi();
        try (WifiLock wifi = new WifiLock()) {
            wifi.doorStatus = 0x10;
            SocketModule.getInstance().createTcpServer(); // as the Wi-Fi unlock left it
            Intent intent = new Intent().putExtra("logId", "L1001").putExtra("baseName", "Tianhe Tower")
                    .putExtra("lockName", "Front door").putExtra("realLockId", wifi.lockId).putExtra("mode", "1")
                    .putExtra("nkey", wifi.nKey).putExtra("deviceName", "XDWF-" + wifi.mac);
            screen = Robolectric.buildActivity(OffSiteTimeActivity.class, intent).setup();
            new WifiOperate().wifiConnectDevice(wifi.mac);
            Actal.await(() -> screen.get().getString(R.string.upload_lock_stutas_success).equals(Actal.toast())); // linked, state reported
            server.get().clearRequests();
            screen.get().findViewById(R.id.btn_ok).performClick();
            Actal.await(() -> ShadowDialog.getLatestDialog() instanceof CustomNewDialog || server.get().last("openLog/updateOpenLog") != null);
            Actal.settle();
            assertEquals(null, server.get().last("openLog/updateOpenLog"));
            assertEquals(null, server.get().last("lockStatusLog/addLockStatusLog"));
        } finally {
            Actal.closeWifi();
        }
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

    @Test
    public void leavePhotoIsKeptWithTheVisit() throws Exception {
        lock.doorStatus = 0x01;
        JsonObject visit = null;
        for (com.google.gson.JsonElement l : server.get().collection("openLogs")) {
            if (l.getAsJsonObject().has("logId") && "L1001".equals(l.getAsJsonObject().get("logId").getAsString())) visit = l.getAsJsonObject();
        }
        JsonArray none = new JsonArray();
        none.add("");
        visit.add("filename", none); // as the unlock's openLog/saveOpenLog keeps it
        OffSiteTimeActivity a = leave(lock, 28);
        Actal.await(() -> server.get().last("openLog/updateOpenLog") != null && ShadowDialog.getLatestDialog() instanceof SelectPicDialog);
        Dialog pictures = ShadowDialog.getLatestDialog();
        RecyclerView grid = pictures.findViewById(R.id.recycler_image);
        Actal.row(grid, 0).performClick();
        Actal.takePhoto(a, dir.newFile("leave.png"));
        pictures.findViewById(R.id.btn_ok).performClick();
        Actal.await(a::isFinishing);
        PlatformServer.Received sent = server.get().last("openLog/pictureUploadInterfaceIos");
        assertEquals("L1001", sent.value("logId"));
        JsonObject kept = server.get().collection("pictures").get(server.get().collection("pictures").size() - 1).getAsJsonObject();
        assertEquals("open/L1001-" + server.get().collection("pictures").size() + ".jpg", kept.get("fileUrl").getAsString());
        assertEquals(sent.value("base64Code"), kept.get("base64").getAsString());
        assertEquals(kept.get("fileUrl").getAsString(), visit.getAsJsonArray("filename").get(0).getAsString());
    }

    @Test
    public void batteryOfAModel4LockIsRecordedForTheLock() throws Exception {
        JsonObject installed = null; // Tower South's side door lock (L0003) as the data files keep it
        for (com.google.gson.JsonElement d : server.get().collection("instDoors")) {
            if (d.getAsJsonObject().has("lockId") && "L0003".equals(d.getAsJsonObject().get("lockId").getAsString())) installed = d.getAsJsonObject();
        }
        JsonObject door = installed;
        open(lock, 28, "4");
        Actal.await(() -> door.has("battery"));
        assertEquals(0.8, door.get("battery").getAsDouble(), 1e-9);
    }
}
