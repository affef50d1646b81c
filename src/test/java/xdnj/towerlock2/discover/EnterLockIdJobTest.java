package xdnj.towerlock2.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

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
import xdnj.towerlock2.devices.XdysLock;

/** Writing a lock id: the server creates one for the door, the lock takes it, the server records the lock. */
@RunWith(RobolectricTestRunner.class)
public class EnterLockIdJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
        Inst.freshBle();
    }

    @Test
    public void newLockIdIsWrittenToTheLockAndRegistered() throws Exception {
        XdysLock lock = new XdysLock("XDYS-A10000000001", "00:11:22:33:44:28", false);
        Inst.connect(lock);
        EnterLockIdActivity a = Robolectric.buildActivity(EnterLockIdActivity.class, new Intent()
                .putExtra("account", "13800000001").putExtra("LOCK_TYPE", 28).putExtra("BLEID", lock.name)).setup().get();
        Inst.click(a, R.id.bt_ok);
        assertEquals(a.getString(R.string.select_lock_type), ShadowToast.getTextOfLatestToast());
        Inst.click(a, R.id.ll_select_area);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), EnterLockIdActivity.SELECTAREA_RESULT_CODE, Inst.area("A1", "Tianhe"));
        Inst.click(a, R.id.ll_select_base);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), EnterLockIdActivity.SELECTBASE_RESULT_CODE, Inst.base("B001", "Tianhe Tower"));
        ViewGroup doors = a.findViewById(R.id.fblFilterPrice1);
        Inst.await(() -> doors.getChildCount() == 2);
        doors.getChildAt(1).performClick();
        Inst.await(() -> server.get().last("lock/createLockIdV250") != null && !a.isFinishing() && lockShown(a));
        assertEquals("D2", server.get().last("lock/createLockIdV250").value("doorId"));
        Inst.pick(a, R.id.ll_lock, 1);
        Inst.click(a, R.id.bt_ok);
        Inst.await(() -> server.get().last("lock/addLockInfo") != null);
        assertEquals("0020170802000099FFFFFFFFFFFFFFF0", lock.lockId);
        assertEquals("L-0099", server.get().last("lock/addLockInfo").value("lockId"));
        assertEquals("D2", server.get().last("lock/addLockInfo").value("doorId"));
        assertEquals("2", server.get().last("lock/addLockInfo").value("lockModle"));
        Inst.await(a::isFinishing);
        assertTrue(a.isFinishing());
    }

    private static boolean lockShown(EnterLockIdActivity a) {
        return ((android.widget.TextView) a.findViewById(R.id.tx_lock_id)).getText().toString().endsWith("FFF0");
    }
}
