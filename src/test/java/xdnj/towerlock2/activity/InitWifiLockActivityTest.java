package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.DatagramSocket;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.WifiLock;
import xdnj.towerlock2.discover.AreaListBean;
import xdnj.towerlock2.discover.BaseListBean;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.wifi.SocketModule;
import xdnj.towerlock2.wifi.WifiOperate;

/** Registering a WiFi lock on a door: lock id from the platform, init over WiFi (stand-in lock), then saved. */
@RunWith(RobolectricTestRunner.class)
public class InitWifiLockActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0xFFFFFFFF;
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    @Test
    public void registersAWifiLockOnADoor() throws Exception {
        try (WifiLock lock = new WifiLock()) {
            SocketModule.getInstance().createTcpServer();
            InitWifiLockActivity a = Robolectric.buildActivity(InitWifiLockActivity.class,
                    new Intent().putExtra("mac", lock.mac).putExtra("account", "13800000002")).setup().get();
            AreaListBean.ListBean area = new AreaListBean.ListBean();
            area.setAreaNo("A01");
            area.setAreaName("Tianhe District");
            Bundle b = new Bundle();
            b.putParcelable("AREA", area);
            Actal.click(a.findViewById(R.id.ll_select_area));
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 20, new Intent().putExtra("AREA", b));
            BaseListBean.ListBean base = new BaseListBean.ListBean();
            base.setBaseNo("B001");
            base.setBaseName("Tianhe Tower");
            Bundle b2 = new Bundle();
            b2.putParcelable("BASE", base);
            Actal.click(a.findViewById(R.id.ll_select_base));
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 22, new Intent().putExtra("BASE", b2));
            final ViewGroup doors = a.findViewById(R.id.fblFilterPrice1);
            Actal.await(() -> doors.getChildCount() == 2);
            doors.getChildAt(0).performClick();
            final TextView lockId = a.findViewById(R.id.tx_lock_id);
            Actal.await(() -> lockId.getText().length() > 0);
            Actal.click(a.findViewById(R.id.bt_ok));
            // No link to the lock yet: the screen's retry logs in to it (as its search runnable does);
            // the screen then notifies it, and inits it once the lock has linked back.
            WifiOperate op = new WifiOperate();
            op.wifiSearchOnlineDevice();
            Actal.settle();
            op.wifiConnectDevice(lock.mac);
            Actal.await(() -> server.get().last("lock/addLockInfo") != null);
            PlatformServer.Received r = server.get().last("lock/addLockInfo");
            assertEquals(RegexUtils.wifiMac2DeviceName(lock.mac), r.value("bleId"));
            assertEquals("D1", r.value("doorId"));
            assertTrue(lock.linked);
        } finally {
            SocketModule.getInstance().close();
            Field udp = SocketModule.class.getDeclaredField("socket");
            udp.setAccessible(true);
            DatagramSocket s = (DatagramSocket) udp.get(SocketModule.getInstance());
            if (s != null) s.close();
            udp.set(SocketModule.getInstance(), null);
        }
    }
}
