package xdnj.towerlock2.InstalWorkers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.XdysLock;
import xdnj.towerlock2.discover.EnterLockIdActivity;

/** Installing a BLE lock: initialise the key, then test-unlock a door and see the logged record. */
@RunWith(RobolectricTestRunner.class)
public class LockJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
        Inst.freshBle();
    }

    @Test
    public void installInitialisesTheKeyAndShowsItsBattery() throws Exception {
        XdysLock key = new XdysLock("XDYS-A11000000001", "00:11:22:33:44:29", true);
        key.nKey = "OLDKEY00";
        InstallLockNewActivity a = Robolectric.buildActivity(InstallLockNewActivity.class,
                new Intent().putExtra("account", "13800000001").putExtra("companyid", "1001")).setup().get();
        Inst.click(a, R.id.ll_init_nkey);
        assertEquals(a.getString(R.string.please_first_connect_ble), ShadowToast.getTextOfLatestToast());
        Inst.connect(key);
        Inst.click(a, R.id.ll_select_ble);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), InstallLockNewActivity.RESULT_CODE,
                new Intent().putExtra("BLENAME", "XDYS-A11000000001"));
        Inst.await(() -> ((TextView) a.findViewById(R.id.tx_electric)).getText().toString().endsWith("%"));
        Inst.click(a, R.id.ll_init_nkey);
        Inst.await(() -> a.getString(R.string.init_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("XDYS1234", key.nKey);
        Inst.click(a, R.id.ll_enter_lockid);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EnterLockIdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(29, next.getIntExtra("LOCK_TYPE", 0));
    }

    @Test
    public void testUnlockLogsTheOpeningAndShowsTheDoorState() throws Exception {
        XdysLock lock = new XdysLock("XDYS-A10000000001", "00:11:22:33:44:28", false);
        Inst.connect(lock);
        TestLockActivity t = Robolectric.buildActivity(TestLockActivity.class,
                new Intent().putExtra("account", "13800000001").putExtra("deviceName", lock.name)).setup().get();
        Inst.click(t, R.id.bt_ok);
        assertEquals(t.getString(R.string.please_select_area), ShadowToast.getTextOfLatestToast());
        Inst.click(t, R.id.ll_select_area);
        shadowOf(t).receiveResult(shadowOf(t).getNextStartedActivity(), TestLockActivity.SELECTAREA_RESULT_CODE, Inst.area("A1", "Tianhe"));
        Inst.click(t, R.id.ll_select_base);
        shadowOf(t).receiveResult(shadowOf(t).getNextStartedActivity(), TestLockActivity.SELECTBASE_RESULT_CODE, Inst.base("B001", "Tianhe Tower"));
        ViewGroup doors = t.findViewById(R.id.fblFilterPrice1);
        Inst.await(() -> doors.getChildCount() == 2);
        Inst.click(t, R.id.bt_ok);
        assertEquals(t.getString(R.string.the_base_door_unbind), ShadowToast.getTextOfLatestToast());
        doors.getChildAt(0).performClick();
        Inst.click(t, R.id.bt_ok);
        Inst.await(() -> shadowOf(t).peekNextStartedActivity() != null);
        assertEquals(1, lock.opened);
        assertEquals("L-0001", server.get().last("openLog/iPersonnelSaveOpenLog").value("lockId"));
        assertEquals("1", server.get().last("openLog/iPersonnelSaveOpenLog").value("openResult"));
        assertEquals("L-0001", server.get().last("lockStatusLog/addLockStatusLog").value("lockId"));

        Intent open = shadowOf(t).getNextStartedActivity();
        assertEquals("L-0001", open.getStringExtra("realLock"));
        OpenRecordAndStasusActivity r = Robolectric.buildActivity(OpenRecordAndStasusActivity.class, open).setup().get();
        TextView result = r.findViewById(R.id.unlock_result);
        Inst.awaitText(result, r.getString(R.string.unlock_success));
        assertEquals("13800000001", server.get().last("openLog/getOpenLockInfoImage").value("account"));
        assertEquals("Front door", ((TextView) r.findViewById(R.id.tx_base_door)).getText().toString());
        // the lock reports its door contact open after the unlock
        assertEquals(r.getString(R.string.alarm), ((TextView) r.findViewById(R.id.tx_door_stutas)).getText().toString());
    }
}
