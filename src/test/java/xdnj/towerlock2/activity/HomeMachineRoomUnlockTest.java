package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.XdysLock;

/** Unlocking a door on site: keys from the platform, the BLE lock found, adjusted and opened, the opening logged. */
@RunWith(RobolectricTestRunner.class)
public class HomeMachineRoomUnlockTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void unlocksTheDoorsBleLockAndLogsTheOpening() throws Exception {
        Actal.signIn();
        Actal.freshBle();
        final XdysLock lock = new XdysLock("XDYS-A10000001", "00:11:22:33:44:28", false);
        Bundle b = new Bundle();
        b.putInt("num", 1);
        b.putString("baseNo", "B002");
        ActivityController<HomeMachineRoomActivity> screen = Robolectric.buildActivity(HomeMachineRoomActivity.class,
                new Intent().putExtra("bundle1", b)).setup();
        HomeMachineRoomActivity a = screen.get();
        final ListView doors = a.findViewById(R.id.pointdoorlv);
        Actal.await(() -> doors.getAdapter() != null);
        Actal.row(doors, 0).findViewById(R.id.kaisuobut).performClick();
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
        screen.destroy();
    }
}
