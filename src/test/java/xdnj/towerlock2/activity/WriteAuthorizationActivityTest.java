package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.XdysLock;
import xdnj.towerlock2.greendao.Auth;
import xdnj.towerlock2.greendao.AuthdbHelper;

/** Writing the stored offline authorisations into a BLE key. */
@RunWith(RobolectricTestRunner.class)
public class WriteAuthorizationActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    private static Auth auth(String authId, String lockId, String mode, String count) {
        Auth auth = new Auth();
        auth.setAuthid(authId);
        auth.setLockid(lockId);
        auth.setAuthmode(mode);
        auth.setOpennum(count);
        auth.setStatus("1");
        auth.setBaseNo("TN-01");
        auth.setBasename("Tower North");
        auth.setCreatetime("2026-12-17 08:00:00.0");
        auth.setInfoid(Integer.valueOf(authId.substring(1)));
        return auth;
    }

    @Test
    public void selectedAuthorisationsAreWrittenToTheKeyAndRemoved() throws Exception {
        AuthdbHelper.getInstance().add(Arrays.asList(auth("A1", "0020170802000008FFFFFFFFFFFFFFF0", "0", "3"),
                auth("A2", "0020170802000009FFFFFFFFFFFFFFF0", "0", "5")));
        XdysLock key = new XdysLock("XDYS-A11000002", "00:11:22:33:44:29", true);
        Actmz.link(key, 29);
        WriteAuthorizationActivity a = Robolectric.buildActivity(WriteAuthorizationActivity.class,
                new Intent().putExtra("bleName", key.name)).setup().get();
        a.findViewById(R.id.check_all).performClick();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.xierulanya).performClick();
        Actal.await(() -> a.getString(R.string.write_finish).equals(Actal.toast()));
        assertEquals(Arrays.asList("0020170802000009FFFFFFFFFFFFFFF0", "0020170802000008FFFFFFFFFFFFFFF0"), key.auths);
        assertEquals(0, AuthdbHelper.getInstance().selXDAuthDesc().size());
    }

    @Test
    public void writingWithNothingSelectedAsksForASelection() throws Exception {
        XdysLock key = new XdysLock("XDYS-A11000002", "00:11:22:33:44:29", true);
        Actmz.link(key, 29);
        WriteAuthorizationActivity a = Robolectric.buildActivity(WriteAuthorizationActivity.class,
                new Intent().putExtra("bleName", key.name)).setup().get();
        a.findViewById(R.id.xierulanya).performClick();
        assertEquals(a.getString(R.string.please_select_auth_info), Actal.toast());
    }
}
