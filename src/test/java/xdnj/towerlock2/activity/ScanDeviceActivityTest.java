package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View.MeasureSpec;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xdnj.towerlock2.InstalWorkers.InstallLockNewActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.devices.XdysLock;

/** Device scan for the installer: the advertising lock is listed in the BLE tab; a tap links it and returns its name. */
@RunWith(RobolectricTestRunner.class)
public class ScanDeviceActivityTest {
    @Test
    public void tappedLockIsReturnedToTheInstaller() throws Exception {
        Actal.signIn();
        XdysLock lock = new XdysLock("XDYS-A10000000302", "00:11:22:33:44:32", false);
        Actal.freshBle();
        ScanDeviceActivity a = Robolectric.buildActivity(ScanDeviceActivity.class, new Intent().putExtra("TAG", "4")).setup().get();
        android.view.View pager = a.findViewById(R.id.vp_device);
        pager.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        Actal.await(() -> BleModule.getInstance().isScanning());
        lock.advertise();
        ListView devices = a.findViewById(R.id.lv_ble_device);
        Actal.await(() -> devices.getAdapter().getCount() == 1);
        devices.performItemClick(Actal.row(devices, 0), 0, 0);
        Actal.await(a::isFinishing);
        assertEquals(InstallLockNewActivity.RESULT_CODE, shadowOf(a).getResultCode());
        assertEquals(lock.name, shadowOf(a).getResultIntent().getStringExtra("BLENAME"));
        assertTrue(BleModule.getInstance().isConnected());
    }
}
