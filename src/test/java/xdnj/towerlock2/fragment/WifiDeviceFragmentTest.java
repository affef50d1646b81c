package xdnj.towerlock2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.DatagramSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.ScanDeviceActivity;
import xdnj.towerlock2.devices.WifiLock;
import xdnj.towerlock2.wifi.SocketModule;

/** ScanDeviceActivity's WiFi tab: the hotspot button starts the search, the stand-in lock is listed, a tap links it and returns its name. */
@RunWith(RobolectricTestRunner.class)
public class WifiDeviceFragmentTest {
    @Test
    public void aFoundWifiLockIsLinkedAndReturnedToTheInstaller() throws Exception {
        Actal.signIn();
        Actal.freshBle();
        // the phone's WiFi network is loopback only: its broadcast address is 127.0.0.1
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0xFFFFFFFF;
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        try (WifiLock lock = new WifiLock()) {
            ScanDeviceActivity scan = Robolectric.buildActivity(ScanDeviceActivity.class,
                    new Intent().putExtra("TAG", "4")).setup().get();
            Actal.click(scan.findViewById(R.id.tx_wifi));
            View page = null;
            for (Fragment f : scan.getSupportFragmentManager().getFragments()) {
                page = f instanceof WifiDeviceFragment ? f.getView() : page;
            }
            assertEquals(View.VISIBLE, page.findViewById(R.id.ll_without_device).getVisibility());
            Actal.click(page.findViewById(R.id.bt_open_host));
            assertEquals(View.GONE, page.findViewById(R.id.ll_without_device).getVisibility());

            final ListView list = page.findViewById(R.id.lv_ble_device);
            Actal.await(() -> list.getCount() == 1);
            assertEquals(scan.getString(R.string.Bluetooth_Name) + "XDWF-" + lock.mac,
                    ((TextView) Actal.row(list, 0).findViewById(R.id.tx)).getText().toString());

            shadowOf(list).performItemClick(0);
            Actal.await(scan::isFinishing);
            assertTrue(lock.linked);
            assertEquals(52, shadowOf(scan).getResultCode());
            assertEquals("XDWF-" + lock.mac, shadowOf(scan).getResultIntent().getStringExtra("BLENAME"));
        } finally {
            SocketModule.getInstance().close();
            // the app's UDP receive socket (port 15628) is kept by the singleton: free the port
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
