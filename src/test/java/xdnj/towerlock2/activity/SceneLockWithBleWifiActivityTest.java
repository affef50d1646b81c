package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.InstalWorkers.cmcc.CmccDeviceManagerActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MapBean;
import xdnj.towerlock2.datahodler.BaseDataHodler;
import xdnj.towerlock2.devices.BlePeer;
import xdnj.towerlock2.devices.CmccKey;
import xdnj.towerlock2.devices.PhoneHotspot;
import xdnj.towerlock2.devices.WifiLock;
import xdnj.towerlock2.devices.XdysLock;

/** On-site unlock from the home map: the nearby bases the home screen holds are offered, not the "no base" frame, and a door's BLE lock opens; a WiFi door is opened over the phone's hotspot once write-settings is granted. */
@RunWith(RobolectricTestRunner.class)
public class SceneLockWithBleWifiActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
        WifiLock.takeTurn(); // the screen opens the WiFi locks' TCP port (fixed)
    }

    @After
    public void tearDown() {
        BaseDataHodler.getInstance().setData(null);
    }

    private SceneLockWithBleWifiActivity start() {
        Intent intent = new Intent().putExtra("TAG", "0").putExtra("myLocationLongitude", "121.473700")
                .putExtra("myLocationLatitude", "31.230400");
        return Robolectric.buildActivity(SceneLockWithBleWifiActivity.class, intent).setup().get();
    }

    @Test
    public void nearbyBasesFromTheHomeScreenAreOfferedAndTheirDoorsOpen() throws Exception {
        BaseDataHodler.getInstance().setData(new Gson().fromJson("{baseList:[{baseNo:'B9001',baseName:'Tower North',"
                + "baseLatitude:'31.2304',baseLongitude:'121.4737'}]}", MapBean.class));
        Actal.freshBle();
        XdysLock lock = new XdysLock("XDYS-A10000001", "00:11:22:33:44:28", false);
        SceneLockWithBleWifiActivity a = start();
        assertEquals(View.GONE, a.findViewById(R.id.framelayout).getVisibility());
        opens(a, 0, lock); // Front door
        assertEquals(1, lock.opened);
        assertEquals("B9001", server.get().last("openLog/saveOpenLog").value("baseNo"));
        // the Back door's lock opens under the lock number the platform keeps for that door
        XdysLock back = new XdysLock("XDYS-0002", "00:11:22:33:44:2A", false);
        back.lockId = "0020170802000002FFFFFFFFFFFFFFF0";
        Actmz.freshBus(); // the front door's screen has finished
        Actal.freshBle();
        server.get().clearRequests();
        opens(start(), 1, back);
        assertEquals(1, back.opened);
        assertEquals("L0002", server.get().last("openLog/saveOpenLog").value("lockId"));
    }

    /** Taps door row on the screen, lets the lock or key be found and waits until the opening is saved. */
    private void opens(SceneLockWithBleWifiActivity a, int row, BlePeer peer) throws Exception {
        Actal.tapDoor(a.findViewById(R.id.listview), row, server);
        Actal.await(() -> server.get().last("userInfo/authority") != null);
        Actal.settle();
        peer.advertise();
        Actal.await(() -> server.get().last("openLog/saveOpenLog") != null);
    }

    /** The user's own CMCC key opens Baiyun Base's Front door in its cylinder; in another cylinder it is refused, and the failure is logged. */
    @Test
    public void cmccKeyOpensOnlyTheCylinderOfTheDoor() throws Exception {
        BaseDataHodler.getInstance().setData(new Gson().fromJson("{baseList:[{baseNo:'B3102',baseName:'Baiyun Base',"
                + "baseLatitude:'31.2304',baseLongitude:'121.4737'}]}", MapBean.class));
        Actal.freshBle();
        CmccKey key = new CmccKey("CMIOT-K-01-12345678", "00:11:22:33:44:31");
        String uninitialised = key.lockKey;
        key.cylinderSn = "0102030411"; // installed as D51's lock, under its B key
        key.lockKey = "112233445566778899AABBCCDDEEFF00";
        Inst.connect(key);
        CmccDeviceManagerActivity m = Robolectric.buildActivity(CmccDeviceManagerActivity.class,
                new Intent().putExtra("BLENAME", key.name)).setup().get();
        Inst.click(m, R.id.ll_init_blekey); // the key becomes the user's own
        Inst.await(() -> m.getString(R.string.init_success).equals(ShadowToast.getTextOfLatestToast()));
        Actmz.freshBus();
        opens(start(), 0, key);
        assertEquals(1, key.opened);
        assertEquals("1", server.get().last("openLog/saveOpenLog").value("openResult"));
        key.cylinderSn = "0102030412"; // the key put into another cylinder, not yet initialised
        key.lockKey = uninitialised;
        Actmz.freshBus();
        Actal.freshBle();
        server.get().clearRequests();
        SceneLockWithBleWifiActivity a = start();
        opens(a, 0, key);
        assertEquals(1, key.opened);
        assertEquals("0", server.get().last("openLog/saveOpenLog").value("openResult"));
        assertEquals(a.getString(R.string.unlock_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNearbyBasesTheEmptyFrameShows() {
        assertEquals(View.VISIBLE, start().findViewById(R.id.framelayout).getVisibility());
    }

    @Test
    @Config(shadows = PhoneHotspot.class)
    public void wifiDoorIsOpenedOverTheHotspotOnceWriteSettingsIsGranted() throws Exception {
        BaseDataHodler.getInstance().setData(new Gson().fromJson("{baseList:[{baseNo:'B9303',baseName:'Harbour Tower',"
                + "baseLatitude:'31.2304',baseLongitude:'121.4737'}]}", MapBean.class));
        Actmz.writeSettings(false);
        Actal.freshBle();
        Actal.loopbackWifi();
        try (WifiLock lock = new WifiLock()) {
            lock.mac = "A1B2C3D4E5F6";
            SceneLockWithBleWifiActivity a = start();
            Actal.tapFirstDoor(a.findViewById(R.id.listview), server);
            Actal.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
            Actmz.grantOnSettingsPage(a);
            // the lock number the platform's authorisation names is opened over the link the lock makes on the hotspot
            Inst.await(() -> server.get().last("openLog/saveOpenLog") != null); // the hotspot comes up after 3 s
            assertEquals(1, lock.opened);
            assertEquals("1", server.get().last("openLog/saveOpenLog").value("openResult"));
            assertEquals("B9303", server.get().last("openLog/saveOpenLog").value("baseNo"));
        } finally {
            Actal.closeWifi();
        }
    }
}
