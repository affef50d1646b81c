package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.R;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.discover.BaseListBean;

/** Registering a WiFi lock: after area and base, tapping a door gets the lock's id from the platform. */
@RunWith(RobolectricTestRunner.class)
public class InitWifiLockActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    /** Picks area 440106 and base B001 as their pickers answer, taps its cabinet door (no lock yet) and waits for its lock id. */
    static TextView pickCabinetDoor(InitWifiLockActivity a) throws Exception {
        Actal.click(a.findViewById(R.id.ll_select_area));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 20, Inst.area("440106", "Tianhe District"));
        BaseListBean.ListBean base = new BaseListBean.ListBean();
        base.setBaseNo("B001");
        base.setBaseName("Tianhe Tower");
        Bundle bundle = new Bundle();
        bundle.putParcelable("BASE", base);
        Actal.click(a.findViewById(R.id.ll_select_base));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 22, new Intent().putExtra("BASE", bundle));
        final ViewGroup doors = a.findViewById(R.id.fblFilterPrice1);
        Actal.await(() -> doors.getChildCount() > 0);
        doors.getChildAt(1).performClick();
        TextView lockId = a.findViewById(R.id.tx_lock_id);
        Actal.await(() -> lockId.getText().length() > 0);
        return lockId;
    }

    @Test
    public void aTappedDoorGetsItsLockId() throws Exception {
        InitWifiLockActivity a = Robolectric.buildActivity(InitWifiLockActivity.class,
                new Intent().putExtra("mac", "A0B1C2D3E4F5").putExtra("account", "13800000002")).setup().get();
        Actal.click(a.findViewById(R.id.ll_select_base));
        assertEquals(a.getString(R.string.please_select_base), Actal.toast());
        TextView lockId = pickCabinetDoor(a);
        PlatformServer.Received r = server.get().last("lock/createLockIdV250");
        assertEquals("B001", r.value("baseNo"));
        assertEquals("440106", r.value("userArea"));
        assertTrue(lockId.getText().toString().startsWith("Lock ID: 00"));
    }

    /** OK asks for a door until the tapped door has its lock id: before any door, and after a door whose lock id is refused. */
    @Test
    public void okAsksForADoorUntilTheTappedDoorHasItsLockId() throws Exception {
        InitWifiLockActivity a = Robolectric.buildActivity(InitWifiLockActivity.class,
                new Intent().putExtra("mac", "A0B1C2D3E4F5").putExtra("account", "13800000002")).setup().get();
        Actal.click(a.findViewById(R.id.bt_ok));
        assertEquals(a.getString(R.string.please_select_door), Actal.toast());
        pickCabinetDoor(a);
        server.get().route("lock/createLockIdV250", "{op:fixed,data:{resultCode:'2'}}");
        ((ViewGroup) a.findViewById(R.id.fblFilterPrice1)).getChildAt(0).performClick();
        Actal.await(() -> a.getString(R.string.the_door_binded_ble_lock).equals(Actal.toast()));
        Actal.click(a.findViewById(R.id.bt_ok));
        assertEquals(a.getString(R.string.please_select_door), Actal.toast());
    }

    /** A WiFi failure once the five connect attempts are used up does not leave the wait it shows on screen. */
    @Test
    public void aWifiFailureAfterTheAttemptsAreUsedUpClosesTheWait() throws Exception {
        InitWifiLockActivity a = Robolectric.buildActivity(InitWifiLockActivity.class,
                new Intent().putExtra("mac", "A0B1C2D3E4F5").putExtra("account", "13800000002")).setup().get();
        pickCabinetDoor(a);
        Actal.click(a.findViewById(R.id.bt_ok));
        Field scanTimes = InitWifiLockActivity.class.getDeclaredField("scanTimes");
        scanTimes.setAccessible(true);
        scanTimes.setInt(a, 5); // as five failed attempts (25 s) leave it
        EventBus.getDefault().post(new MessageEvent("WIFI", "WifiDataErr")); // as SocketModule posts for an answer that is no frame
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        Actal.await(() -> !wait.isShowing());
    }
}
