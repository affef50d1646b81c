package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Field;
import java.net.DatagramSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.WifiLock;
import xdnj.towerlock2.wifi.SocketModule;
import xdnj.towerlock2.wifi.WifiOperate;

/** Registering a WiFi lock over the hotspot link the device list left open: init over TCP, then the server. */
@RunWith(RobolectricTestRunner.class)
public class InitWifiLockWifiTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void initsTheLockOverWifiAndRegistersIt() throws Exception {
        Actal.signIn();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0xFFFFFFFF;
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        ActivityController<InitWifiLockActivity> screen = null;
        try (WifiLock lock = new WifiLock()) {
            lock.nKey = "00000000";
            screen = Robolectric.buildActivity(InitWifiLockActivity.class,
                    new Intent().putExtra("mac", lock.mac).putExtra("account", "13800000002")).setup();
            InitWifiLockActivity a = screen.get();
            InitWifiLockActivityTest.pickFirstDoor(a);
            SocketModule.getInstance().createTcpServer(); // as the device list screen (WifiDeviceFragment) does
            Actal.click(a.findViewById(R.id.bt_ok));
            // no link yet: the screen's retry loop logs in; it answers 51 by notifying, the lock links (31), init follows
            new WifiOperate().wifiConnectDevice(lock.mac);
            Actal.await(() -> server.get().last("lock/addLockInfo") != null);
            PlatformServer.Received r = server.get().last("lock/addLockInfo");
            assertEquals("B001", r.value("baseNo"));
            assertEquals("3", r.value("lockModle"));
            assertEquals("L-0099", r.value("lockId"));
            assertEquals("XDYS1234", lock.nKey);
        } finally {
            if (screen != null) screen.destroy(); // off the EventBus: later WiFi tests' answers are not for it
            SocketModule.getInstance().close();
            Field udp = SocketModule.class.getDeclaredField("socket");
            udp.setAccessible(true);
            DatagramSocket s = (DatagramSocket) udp.get(SocketModule.getInstance());
            if (s != null) {
                s.close();
            }
            udp.set(SocketModule.getInstance(), null);
        }
    }
}
