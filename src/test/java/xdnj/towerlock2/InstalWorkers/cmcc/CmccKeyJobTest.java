package xdnj.towerlock2.InstalWorkers.cmcc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.InstalWorkers.InstallLockNewActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.CmccKey;

/** A CMIOT key's device management: its menu, setting its clock, initialising a new key, resetting one. */
@RunWith(RobolectricTestRunner.class)
public class CmccKeyJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
        Inst.freshBle();
    }

    @Test
    public void keyClockIsSet() throws Exception {
        CmccKey key = new CmccKey("CMIOT-K-01-12345678", "00:11:22:33:44:31");
        Inst.connect(key);
        CmccDeviceManagerActivity a = Robolectric.buildActivity(CmccDeviceManagerActivity.class,
                new Intent().putExtra("BLENAME", key.name)).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.ll_restore).getVisibility());
        Inst.click(a, R.id.ll_adjust);
        Inst.await(() -> a.getString(R.string.adjust_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newKeyIsInitialisedOnceAndThenKnown() throws Exception {
        CmccKey key = new CmccKey("CMIOT-K-01-87654321", "00:11:22:33:44:31");
        Inst.connect(key);
        CmccDeviceManagerActivity a = Robolectric.buildActivity(CmccDeviceManagerActivity.class,
                new Intent().putExtra("BLENAME", key.name)).setup().get();
        Inst.click(a, R.id.ll_init_blekey);
        Inst.await(() -> a.getString(R.string.init_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(key.name, server.get().last("key/saveOrUpdateKey").value("bluetoothId"));
        Inst.click(a, R.id.ll_init_blekey);
        Inst.await(() -> "钥匙已存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** On the install screen: a key given to no user is reset with its kept key and forgotten; a cylinder the platform does not know is not reset. */
    @Test
    public void aKeyGivenToNoOneIsResetAndForgotten() throws Exception {
        CmccKey key = new CmccKey("CMIOT-K-01-87654321", "00:11:22:33:44:31");
        Inst.connect(key);
        InstallLockNewActivity a = Robolectric.buildActivity(InstallLockNewActivity.class,
                new Intent().putExtra("account", "13800000001").putExtra("companyid", "1001")).setup().get();
        Inst.click(a, R.id.ll_select_ble);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), InstallLockNewActivity.RESULT_CODE, new Intent().putExtra("BLENAME", key.name));
        Inst.click(a, R.id.ll_init_blekey);
        Inst.await(() -> a.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        Inst.click(a, R.id.ll_reset_key);
        Inst.await(() -> a.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(key.name, server.get().last("key/deleteKey").value("bluetoothId"));
        Inst.click(a, R.id.ll_reset_key);
        Inst.await(() -> "钥匙不存在".equals(ShadowToast.getTextOfLatestToast()));
        Inst.click(a, R.id.ll_reset_lock);
        Inst.await(() -> "锁芯不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Nothing in the app starts this screen (it stays declared), so the test starts it directly. */
    @Test
    public void keySecretsAreStoredBeforeTheResetIsSent() throws Exception {
        CmccInitBleKeyActivity a = Robolectric.buildActivity(CmccInitBleKeyActivity.class,
                new Intent().putExtra("BLENAME", "CMIOT-K-01-12345678")).setup().get();
        ((EditText) a.findViewById(R.id.ed_manager_key)).setText("1122334");
        ((EditText) a.findViewById(R.id.ed_orig_key)).setText("55667788");
        Inst.click(a, R.id.bt_ok);
        assertEquals(a.getString(R.string.managerkey_origkey_must_8_code), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_manager_key)).setText("11223344");
        Inst.click(a, R.id.bt_ok);
        Inst.await(() -> server.get().last("key/saveOrUpdateKey") != null);
        assertEquals("11223344", server.get().last("key/saveOrUpdateKey").value("bkey"));
        assertEquals("CMIOT-K-01-12345678", server.get().last("key/saveOrUpdateKey").value("bluetoothId"));
    }
}
