package xdnj.towerlock2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.ScanDeviceActivity;
import xdnj.towerlock2.devices.WifiLock;

/** ScanDeviceActivity's WiFi tab: the hotspot button starts the search, the stand-in lock is listed, a tap links it and returns its name. */
@RunWith(RobolectricTestRunner.class)
public class WifiDeviceFragmentTest {
    @Test
    public void aFoundWifiLockIsLinkedAndReturnedToTheInstaller() throws Exception {
        Actal.signIn();
        Actal.freshBle();
        Actal.loopbackWifi();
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
            assertEquals("Equipment type: Door lock", ((TextView) Actal.row(list, 0).findViewById(R.id.tv_type)).getText().toString());

            shadowOf(list).performItemClick(0);
            Actal.await(scan::isFinishing);
            assertTrue(lock.linked);
            assertEquals(52, shadowOf(scan).getResultCode());
            assertEquals("XDWF-" + lock.mac, shadowOf(scan).getResultIntent().getStringExtra("BLENAME"));
        } finally {
            Actal.closeWifi();
        }
    }
}
