package xdnj.towerlock2.InstalWorkers.znyl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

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

/** A smart key (ZNYL): the screen logs in with the key's random, then sets the key's clock; a new cylinder goes on to its init. */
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
        Inst.connect(key);
        ZnylKeyDeviceManagerActivity a = Robolectric.buildActivity(ZnylKeyDeviceManagerActivity.class,
                new Intent().putExtra("LOCKSN", "5E6F7A8B")).setup().get();
        Inst.click(a, R.id.ll_init_lock);
        Inst.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent init = shadowOf(a).getNextStartedActivity();
        assertEquals(EnterLockIdActivity.class.getName(), init.getComponent().getClassName());
        assertEquals("5E6F7A8B", init.getStringExtra("znylLockno"));

        JsonObject registered = new JsonObject(); // another installer registers the cylinder meanwhile
        registered.addProperty("lockNo", "5E6F7A8B");
        registered.addProperty("companyId", "1001");
        server.get().collection("instLocks").add(registered);
        Inst.click(a, R.id.ll_init_lock);
        Inst.await(() -> "此锁芯已存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
