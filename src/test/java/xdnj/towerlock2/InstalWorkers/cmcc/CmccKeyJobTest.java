package xdnj.towerlock2.InstalWorkers.cmcc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.InstalWorkers.InstallLockNewActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.CaptureActivity;
import xdnj.towerlock2.bean.UnlockAuthorityBean;
import xdnj.towerlock2.devices.CmccKey;
import xdnj.towerlock2.discover.EnterLockIdActivity;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.OkHttpHelperTest;
import xdnj.towerlock2.network.RequestParam;

/** A CMIOT key's device management: its menu, setting its clock, initialising a new key, resetting one, installing a cylinder. */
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

    /**
     * Install cylinder: the cylinder the key is in takes the 10-character lock number of Baiyun Base's door (area
     * 440111, the org id the key writes), and the platform keeps the cylinder's key for that lock and hands it to the
     * unlock screens as the door's B key.
     */
    @Test
    public void keyInstallsTheCylinderOfTheCmccDoor() throws Exception {
        CmccKey key = new CmccKey("CMIOT-K-01-12345678", "00:11:22:33:44:31");
        CmccDeviceManagerActivity m = installScreen(key);
        install(Robolectric.buildActivity(EnterLockIdActivity.class, shadowOf(m).getNextStartedActivity()).setup().get(), 2, 3, 1);
        assertEquals("0102030411", key.cylinderSn);
        assertEquals(String.format("%08X", 440111), key.orgId);
        PlatformServer.Received r = server.get().last("lock/setLockBKey");
        assertEquals("L-0051", r.value("lockId"));
        assertEquals(key.lockSn, r.value("lockSn"));
        assertEquals(key.lockKey, r.value("lockBkey"));
        assertEquals(key.lockKey, bKeyHandedOn("B3102", "L-0051"));
        Inst.click(m, R.id.ll_init_lock);
        Inst.await(() -> "此锁芯已被初始化".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Scan-bind from the install screen: the cylinder the key is in takes the scanned CMCC lock's number on Pearl River Base's Front door, which has no lock. */
    @Test
    public void aScannedCmccLockIsInstalledOnThePickedDoor() throws Exception {
        CmccKey key = new CmccKey("CMIOT-K-01-12345678", "00:11:22:33:44:31");
        CmccDeviceManagerActivity m = installScreen(key);
        ActivityController<EnterLockIdActivity> first = Robolectric.buildActivity(EnterLockIdActivity.class, shadowOf(m).getNextStartedActivity()).setup();
        shadowOf(first.get().getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Inst.click(first.get(), R.id.right);
        first.pause().stop().destroy(); // the install screen closes as the scanner opens
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, shadowOf(first.get()).getNextStartedActivity()).setup().get();
        ((EditText) scan.findViewById(R.id.et_code)).setText("CM-LC-20250001");
        Inst.click(scan, R.id.bt_ok);
        Inst.await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        install(Robolectric.buildActivity(EnterLockIdActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get(), 0, 9, 6);
        assertEquals("0102030412", key.cylinderSn);
        assertEquals(String.format("%08X", 440106), key.orgId);
        assertEquals("B3101", server.get().last("lock/addLockInfoXD").value("baseNo"));
        assertEquals("L-0052", server.get().last("lock/setLockBKey").value("lockId"));
    }

    /** The B key the platform hands the unlock screens for lock lockId of base baseNo (userInfo/authority). */
    private static String bKeyHandedOn(String baseNo, String lockId) throws Exception {
        RequestParam p = new RequestParam();
        p.putStr("baseNo", baseNo);
        p.putStr("lockId", lockId);
        p.putStr("account", "13800000001");
        OkHttpHelperTest.Result r = new OkHttpHelperTest.Result();
        OkHttpHelper.getInstance().post("userInfo/authority", p.toEncryptStr(), r);
        return new Gson().fromJson(r.await().substring("ok:".length()), UnlockAuthorityBean.class).getBKey();
    }

    /** The key's manager with the key connected, its install cylinder tapped. */
    private static CmccDeviceManagerActivity installScreen(CmccKey key) throws Exception {
        Inst.connect(key);
        CmccDeviceManagerActivity m = Robolectric.buildActivity(CmccDeviceManagerActivity.class,
                new Intent().putExtra("BLENAME", key.name)).setup().get();
        Inst.click(m, R.id.ll_init_lock);
        Inst.await(() -> shadowOf(m).peekNextStartedActivity() != null);
        return m;
    }

    /** Picks the area's base (of bases rows, with the list's header and footer), its one door and the first lock type on the install screen and confirms, until the platform keeps the cylinder's key. */
    private void install(EnterLockIdActivity a, int area, int bases, int base) throws Exception {
        choose(a, R.id.ll_select_area, 3, area);
        choose(a, R.id.ll_select_base, bases, base);
        ViewGroup doors = a.findViewById(R.id.fblFilterPrice1);
        Inst.await(() -> doors.getChildCount() == 1);
        doors.getChildAt(0).performClick();
        Inst.pick(a, R.id.ll_lock, 0);
        Inst.click(a, R.id.bt_ok);
        Inst.await(() -> server.get().last("lock/setLockBKey") != null);
    }

    /** Opens the area or base picker behind clickId, taps row i once it lists rows rows, and hands its answer back. */
    private static void choose(Activity a, int clickId, int rows, int i) throws Exception {
        Inst.click(a, clickId);
        Intent next = shadowOf(a).getNextStartedActivity();
        Activity p = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ListView list = p.findViewById(R.id.lv_area);
        Inst.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(a).receiveResult(next, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }
}
