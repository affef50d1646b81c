package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.XdysLock;
import xdnj.towerlock2.greendao.Auth;

/** Unlocking a stand-in BLE lock with an authorisation given to me. */
@RunWith(RobolectricTestRunner.class)
public class YjAuthUnlockActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    private XdysLock lock;

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
        Actmz.freshBus();
        lock = new XdysLock("XDYS-A10000001", "00:11:22:33:44:28", false);
        Actal.freshBle();
    }

    /** Opens the screen for an auth of this lock under nKey, taps unlock and returns the state text. */
    private String unlockWith(String nKey) throws Exception {
        Auth auth = new Auth();
        auth.setLockStatus(lock.name);
        auth.setLockid(lock.lockId);
        auth.setAuthcode(nKey);
        auth.setBasename("Tower North");
        auth.setBaseid("B9001");
        Bundle bundle = new Bundle();
        bundle.putParcelable("AUTH", auth);
        YjAuthUnlockActivity a = Robolectric.buildActivity(YjAuthUnlockActivity.class,
                new Intent().putExtra("BUNDLE", bundle)).setup().get();
        assertEquals("Tower North", ((TextView) a.findViewById(R.id.tx_base_name)).getText().toString());
        a.findViewById(R.id.bt_unlock).performClick();
        lock.advertise();
        TextView state = a.findViewById(R.id.tx_unlock_state);
        Actal.await(() -> server.get().last("openLog/saveOpenLog") != null);
        assertEquals("B9001", server.get().last("openLog/saveOpenLog").value("baseNo"));
        return state.getText().toString();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void theAuthKeyOpensTheLockAndTheOpeningIsLogged() throws Exception {
        assertEquals(text(R.string.unlock_success), unlockWith(lock.nKey));
        JsonArray logs = server.get().collection("openLogs");
        Actal.await(() -> "B9001".equals(logs.get(logs.size() - 1).getAsJsonObject().get("baseNo").getAsString()));
        JsonObject kept = logs.get(logs.size() - 1).getAsJsonObject();
        assertEquals("Tower North", kept.get("baseName").getAsString()); // the base's own name and the door of its lock
        assertEquals("Front door", kept.get("doorName").getAsString());
        assertEquals(1, lock.opened);
        assertEquals("1", server.get().last("openLog/saveOpenLog").value("openResult"));
    }

    @Test
    public void aWrongKeyLeavesTheLockShutAndIsLoggedAsFailed() throws Exception {
        assertEquals(text(R.string.unlock_failed), unlockWith("BADKEY99"));
        assertEquals(0, lock.opened);
        assertEquals("0", server.get().last("openLog/saveOpenLog").value("openResult"));
    }
}
