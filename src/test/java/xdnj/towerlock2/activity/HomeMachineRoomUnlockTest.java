package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.openrecord.OpenRecordListByBaseActivity;
import xdnj.towerlock2.devices.XdysLock;
import xdnj.towerlock2.fragment.RecordManagerAccreditFragment;
import xdnj.towerlock2.view.PopupMenu;

/**
 * Unlocking a door on site: keys from the platform (at once, or once an application is approved), the BLE lock
 * found and opened, the opening logged where the base's records and the authorisation records show it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMachineRoomUnlockTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static ActivityController<HomeMachineRoomActivity> open(String baseNo) throws Exception {
        Actal.signIn();
        Actal.freshBle();
        Bundle b = new Bundle();
        b.putInt("num", 1);
        b.putString("baseNo", baseNo);
        return Robolectric.buildActivity(HomeMachineRoomActivity.class, new Intent().putExtra("bundle1", b)).setup();
    }

    private static void tapDoor(ListView doors, int button) throws Exception {
        Actal.await(() -> doors.getAdapter() != null);
        Actal.row(doors, 0).findViewById(button).performClick();
    }

    @Test
    public void unlocksTheDoorsBleLockAndTheOpeningShowsInTheBasesRecords() throws Exception {
        ActivityController<HomeMachineRoomActivity> screen = open("B002");
        final XdysLock lock = new XdysLock("XDYS-A10000001", "00:11:22:33:44:28", false);
        HomeMachineRoomActivity a = screen.get();
        final ListView doors = a.findViewById(R.id.pointdoorlv);
        tapDoor(doors, R.id.tv_remote_unlock); // no gateway reaches this door's lock
        Actal.await(() -> "此门不支持远程开锁".equals(Actal.toast()));
        tapDoor(doors, R.id.kaisuobut);
        Actal.await(() -> server.get().last("userInfo/authority") != null);
        Actal.settle();
        lock.advertise();
        Actal.await(() -> server.get().last("openLog/saveOpenLog") != null);
        assertEquals(1, lock.opened);
        PlatformServer.Received log = server.get().last("openLog/saveOpenLog");
        assertEquals("1", log.value("openResult"));
        assertEquals("L-0021", log.value("lockId"));
        assertEquals("B002", log.value("baseNo"));
        assertEquals("3", log.value("openType"));

        a.findViewById(R.id.right).performClick(); // the screen's menu: open records of this base
        Field f = PopupMenu.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        ((ViewGroup) ((PopupWindow) f.get(a.mPopupMenu)).getContentView()).getChildAt(1).performClick();
        OpenRecordListByBaseActivity records = Robolectric.buildActivity(OpenRecordListByBaseActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.swipe_target);
        Actal.await(() -> list.getAdapter().getItemCount() == 2); // with the earlier visit of the data files
        assertEquals(a.getString(R.string.app_unlock), ((TextView) Actal.row(list, 0).findViewById(R.id.unclock_style)).getText().toString());
        assertEquals(a.getString(R.string.unlock_success), ((TextView) Actal.row(list, 0).findViewById(R.id.unlock_result)).getText().toString());

        RecordViewManagementActivity r = Robolectric.buildActivity(RecordViewManagementActivity.class).setup().get();
        RecyclerView accredit = RecordScreensTest.fragment(r, RecordManagerAccreditFragment.class).getView().findViewById(R.id.swipe_target);
        Actal.await(() -> accredit.getAdapter().getItemCount() == 2);
        assertEquals("L-0021", ((TextView) Actal.row(accredit, 1).findViewById(R.id.suoxin_id1)).getText().toString());
        screen.destroy();
    }

    @Test
    public void aManualDoorOpensOnceItsApplicationIsApproved() throws Exception {
        ActivityController<HomeMachineRoomActivity> screen = open("B9002");
        final XdysLock lock = new XdysLock("XDYS-A10000003", "00:11:22:33:44:28", false);
        HomeMachineRoomActivity a = screen.get();
        final ListView doors = a.findViewById(R.id.pointdoorlv);
        tapDoor(doors, R.id.kaisuobut);
        Actal.await(() -> a.getString(R.string.auth_apply_success).equals(Actal.toast()));
        tapDoor(doors, R.id.kaisuobut);
        Actal.await(() -> a.getString(R.string.authing).equals(Actal.toast()));

        AuthorizationManagementActivity m = Robolectric.buildActivity(AuthorizationManagementActivity.class).setup().get();
        final ListView applications = m.findViewById(R.id.list_weihu);
        Actal.await(() -> applications.getAdapter() != null && applications.getAdapter().getCount() == 3);
        applications.getAdapter().getView(2, null, applications).findViewById(R.id.pass).performClick();
        Actal.await(() -> server.get().last("auth/approvalAuth") != null);

        tapDoor(doors, R.id.kaisuobut);
        Actal.await(() -> a.getString(R.string.auth_is_pass).equals(Actal.toast()));
        Actal.settle();
        lock.advertise();
        Actal.await(() -> server.get().last("openLog/saveOpenLog") != null);
        assertEquals(1, lock.opened);
        assertEquals("B9002", server.get().last("openLog/saveOpenLog").value("baseNo"));
        screen.destroy();
    }
}
