package xdnj.towerlock2.InstalWorkers.znyl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.ZnylKey;
import xdnj.towerlock2.discover.EnterLockIdActivity;
import xdnj.towerlock2.discover.EnterLockIdJobTest;

/** A smart key (ZNYL): the screen logs in with the key's random, then sets the key's clock; a new cylinder is given to a door's lock, and then counts as registered. */
@RunWith(RobolectricTestRunner.class)
public class ZnylKeyJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
        Inst.freshBle();
    }

    @Test
    public void logsInThenAdjustsTheKey() throws Exception {
        ZnylKey key = new ZnylKey("ZNYL12345678", "00:11:22:33:44:32");
        Inst.connect(key);
        ZnylKeyDeviceManagerActivity a = Robolectric.buildActivity(ZnylKeyDeviceManagerActivity.class,
                new Intent().putExtra("LOCKSN", "1A2B3C4D")).setup().get();
        assertEquals("锁芯SN：1A2B3C4D", ((TextView) a.findViewById(R.id.tx_sn)).getText().toString());
        Inst.await(() -> key.loggedIn);
        Inst.click(a, R.id.ll_adjust_blekey);
        Inst.await(() -> a.getString(R.string.adjust_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlyACylinderNotYetRegisteredIsInitialised() throws Exception {
        ZnylKey key = new ZnylKey("ZNYL12345678", "00:11:22:33:44:32");
        key.lockId = "5E6F7A8B"; // the cylinder the key is put into
        Inst.connect(key);
        ZnylKeyDeviceManagerActivity a = Robolectric.buildActivity(ZnylKeyDeviceManagerActivity.class,
                new Intent().putExtra("LOCKSN", "5E6F7A8B")).setup().get();
        Inst.click(a, R.id.ll_init_lock);
        Inst.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent init = shadowOf(a).getNextStartedActivity();
        assertEquals(EnterLockIdActivity.class.getName(), init.getComponent().getClassName());
        assertEquals("5E6F7A8B", init.getStringExtra("znylLockno"));

        // the installer gives the cylinder to a door's lock: the server registers it, the key writes the lock key
        EnterLockIdActivity e = Robolectric.buildActivity(EnterLockIdActivity.class, init).setup().get();
        EnterLockIdJobTest.pickBase(e, "B001", "Tianhe Tower", 2).getChildAt(0).performClick();
        Inst.pick(e, R.id.ll_lock, 1);
        Inst.click(e, R.id.bt_ok);
        Inst.await(() -> e.getString(R.string.enter_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("L-0001", server.get().last("lock/updateLockNo").value("lockid"));
        Inst.click(a, R.id.ll_init_lock);
        Inst.await(() -> "此锁芯已存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
