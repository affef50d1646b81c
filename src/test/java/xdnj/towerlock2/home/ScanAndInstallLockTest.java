package xdnj.towerlock2.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.Actmz;
import xdnj.towerlock2.activity.ScanDeviceActivity;
import xdnj.towerlock2.devices.XdysLock;
import xdnj.towerlock2.discover.EnterLockIdActivity;

/** ScanDeviceActivity's BLE tab finds a stand-in lock; tapping it opens the lock manager, which initialises it. */
@RunWith(RobolectricTestRunner.class)
public class ScanAndInstallLockTest {
    @Rule
    public ServerRule server = new ServerRule();
    private XdysLock lock;

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
        Actmz.freshBus();
        lock = new XdysLock("XDYS-A10000000101", "00:11:22:33:44:41", false);
        Actal.freshBle();
    }

    @Test
    public void aFoundLockOpensTheManagerWhichInitialisesANewLock() throws Exception {
        ScanDeviceActivity scan = Robolectric.buildActivity(ScanDeviceActivity.class,
                new Intent().putExtra("TAG", "1")).setup().get();
        ListView list = scan.findViewById(R.id.lv_ble_device);
        lock.advertise();
        Actal.await(() -> list.getCount() == 1);
        assertEquals(true, ((TextView) Actal.row(list, 0).findViewById(R.id.tx)).getText().toString().endsWith(lock.name));

        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        Actal.await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent manage = shadowOf(scan).getNextStartedActivity();
        assertEquals(InstallLockActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals(lock.name, manage.getStringExtra("BLENAME"));

        InstallLockActivity a = Robolectric.buildActivity(InstallLockActivity.class, manage).setup().get();
        a.findViewById(R.id.tx_init_nkey).performClick();
        Actal.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(lock.name, server.get().last("key/validateLockIdIsExit").value("bluetoothId"));
        Intent enter = shadowOf(a).getNextStartedActivity();
        assertEquals(EnterLockIdActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(lock.name, enter.getStringExtra("BLEID"));
        assertEquals(28, enter.getIntExtra("LOCK_TYPE", 0));
    }
}
