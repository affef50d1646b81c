package xdnj.towerlock2.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.ServerRule;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.Actmz;
import xdnj.towerlock2.activity.WriteAuthorizationActivity;
import xdnj.towerlock2.devices.XdysLock;

/** The device picker for writing authorisations (TAG "3"): it lists BLE keys only and hands the chosen key on. */
@RunWith(RobolectricTestRunner.class)
public class DisBleScanActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void onlyKeysAreListedAndTheTappedKeyGoesToTheWriter() throws Exception {
        Actal.signIn();
        Actmz.freshBus();
        XdysLock lock = new XdysLock("XDYS-A10000000201", "00:11:22:33:44:51", false);
        XdysLock key = new XdysLock("XDYS-A11000000202", "00:11:22:33:44:52", true);
        Actal.freshBle();
        DisBleScanActivity a = Robolectric.buildActivity(DisBleScanActivity.class,
                new Intent().putExtra("TAG", "3")).setup().get();
        ListView list = a.findViewById(xdnj.towerlock2.R.id.lv);
        lock.advertise();
        key.advertise();
        Actal.await(() -> list.getCount() == 1);
        assertEquals(key.name, ((Map<?, ?>) list.getAdapter().getItem(0)).get("name"));

        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        Actal.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WriteAuthorizationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(key.name, next.getStringExtra("bleName"));
    }
}
