package xdnj.towerlock2.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.InputNumberActivity;
import xdnj.towerlock2.devices.XdysLock;
import xdnj.towerlock2.installworkers2.activity.BaseDevicesActivity;

/**
 * Writing a lock id: the server makes one for the door (or a scanned lock brings its own), the lock takes it, the
 * server records the lock on the door, with its gateway among the base's devices.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterLockIdJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
        Inst.freshBle();
    }

    /** Picks area A1 and the base as their pickers answer; its doors (count of them) are listed. */
    public static ViewGroup pickBase(EnterLockIdActivity a, String baseNo, String baseName, int count) throws Exception {
        Inst.click(a, R.id.ll_select_area);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), EnterLockIdActivity.SELECTAREA_RESULT_CODE, Inst.area("A1", "Tianhe"));
        Inst.click(a, R.id.ll_select_base);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), EnterLockIdActivity.SELECTBASE_RESULT_CODE, Inst.base(baseNo, baseName));
        ViewGroup doors = a.findViewById(R.id.fblFilterPrice1);
        Inst.await(() -> doors.getChildCount() == count);
        return doors;
    }

    @Test
    public void newLockIdIsWrittenToTheLockAndRegisteredWithItsGateway() throws Exception {
        XdysLock lock = new XdysLock("XDYS-A10000000001", "00:11:22:33:44:28", false);
        Inst.connect(lock);
        EnterLockIdActivity a = Robolectric.buildActivity(EnterLockIdActivity.class, new Intent()
                .putExtra("account", "13800000001").putExtra("LOCK_TYPE", 28).putExtra("BLEID", lock.name)).setup().get();
        Inst.click(a, R.id.bt_ok);
        assertEquals(a.getString(R.string.select_lock_type), ShadowToast.getTextOfLatestToast());
        ViewGroup doors = pickBase(a, "B001", "Tianhe Tower", 2);
        doors.getChildAt(1).performClick();
        Inst.await(() -> server.get().last("lock/createLockIdV250") != null && !a.isFinishing() && lockShown(a));
        assertEquals("D2", server.get().last("lock/createLockIdV250").value("doorId"));
        Inst.pick(a, R.id.ll_lock, 1);
        ((EditText) a.findViewById(R.id.et_id)).setText("14"); // the gateway's id names its model and ports
        ((EditText) a.findViewById(R.id.et_id)).setText("1412345678");
        ((EditText) a.findViewById(R.id.et_ip)).setText("192.168.1.20");
        ((EditText) a.findViewById(R.id.ed_com)).setText("5100");
        Inst.click(a, R.id.bt_ok);
        Inst.await(() -> server.get().last("lock/addLockGatewayInfo") != null && a.isFinishing());
        PlatformServer.Received r = server.get().last("lock/addLockInfo");
        assertEquals(r.value("lockNo"), lock.lockId);
        assertNotEquals("0020170802000009FFFFFFFFFFFFFFF0", lock.lockId); // a new number, not the door's old one
        assertEquals("D2", r.value("doorId"));
        assertEquals("2", r.value("lockModle"));
        assertEquals(r.value("lockNo"), server.get().last("lock/addLockGatewayInfo").value("lockid"));

        doors.getChildAt(1).performClick(); // the door has its Bluetooth lock now
        Inst.await(() -> a.getString(R.string.the_door_binded_ble_lock).equals(ShadowToast.getTextOfLatestToast()));
        BaseDevicesActivity devices = Robolectric.buildActivity(BaseDevicesActivity.class, new Intent()
                .putExtra("base_no", "B001").putExtra("base_name", "Tianhe Tower")).setup().get();
        RecyclerView rv = devices.findViewById(R.id.rv_devices);
        Inst.await(() -> {
            for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                if ("GW1".equals(((TextView) Inst.row(rv, i).findViewById(R.id.tv_id)).getText().toString())) return true;
            }
            return false;
        });
    }

    @Test
    public void aScannedLockIsBoundToTheChosenDoorAndItsCodeThenNamesTheDoor() throws Exception {
        XdysLock lock = new XdysLock("XDYS-A10000000001", "00:11:22:33:44:28", false);
        Inst.connect(lock);
        InputNumberActivity code = enter("XD-LC-20250001");
        Inst.await(() -> shadowOf(code).peekNextStartedActivity() != null);
        EnterLockIdActivity a = Robolectric.buildActivity(EnterLockIdActivity.class, shadowOf(code).getNextStartedActivity()).setup().get();
        pickBase(a, "B3101", "Pearl River Base", 1).getChildAt(0).performClick(); // its Front door, which has no lock
        Inst.pick(a, R.id.ll_lock, 1);
        Inst.click(a, R.id.bt_ok);
        Inst.await(() -> server.get().last("lock/addLockInfo") != null && a.isFinishing());
        assertEquals("0020170802000201FFFFFFFFFFFFFFF0", lock.lockId);
        assertEquals("D1", server.get().last("lock/addLockInfoXD").value("doorId"));
        assertEquals("L-0201", server.get().last("lock/addLockInfo").value("lockId"));

        InputNumberActivity again = enter("XD-LC-20250001");
        Inst.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("Front door", shadowOf(again).getNextStartedActivity().getBundleExtra("bundle").getString("doorName"));
    }

    /** Types a lock's code on the manual entry screen the scanner offers. */
    private static InputNumberActivity enter(String code) {
        InputNumberActivity in = Robolectric.buildActivity(InputNumberActivity.class,
                new Intent().putExtra("TAG", "ENTER").putExtra("account", "13800000001")).setup().get();
        ((EditText) in.findViewById(R.id.et_code)).setText(code);
        Inst.click(in, R.id.bt_ok);
        return in;
    }

    private static boolean lockShown(EnterLockIdActivity a) {
        return ((android.widget.TextView) a.findViewById(R.id.tx_lock_id)).getText().toString().endsWith("FFF0");
    }
}
