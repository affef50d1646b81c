package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;

/** Door alarms: the list (AlarmMessageActivity) and an alarm's detail (AlarmInformationActivity). */
@RunWith(RobolectricTestRunner.class)
public class AlarmScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
        Actal.ownRoutes(server, "openLog/getWaringMessage");
    }

    @Test
    public void aTappedAlarmOpensItsDetail() throws Exception {
        AlarmMessageActivity a = Robolectric.buildActivity(AlarmMessageActivity.class).setup().get();
        final ListView list = a.findViewById(R.id.message_alarm_list);
        Actal.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        Actal.row(list, 0).findViewById(R.id.rl_particulars).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("D1", open.getStringExtra("doorId"));
        assertEquals("B001", open.getStringExtra("baseNo"));
        AlarmInformationActivity d = Robolectric.buildActivity(AlarmInformationActivity.class, open).setup().get();
        Actal.awaitText((TextView) d.findViewById(R.id.jizhan_name), "Tianhe Tower");
        assertEquals("GZ-001", ((TextView) d.findViewById(R.id.bj_jizhan_num)).getText().toString());
        assertEquals("D1", server.get().last("base/getAlarmDetail").value("doorId"));
    }

    /** AlarmActivity (nothing starts it) shows the newest alarm. */
    @Test
    public void newestAlarm() throws Exception {
        AlarmActivity a = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        final ListView list = a.findViewById(R.id.alarm_list);
        Actal.await(() -> server.get().last("openLog/getWaringMessage") != null);
        Actal.settle();
        TextView title = Actal.row(list, 0).findViewById(R.id.alarm_title);
        assertEquals(a.getString(R.string.lock_blot_status_abnormal), title.getText().toString());
    }

    /** MachineRoomDetailsActivity opens the detail (VISIBLE 3) without a lock status. */
    @Test
    public void detailOpensWithoutALockStatus() throws Exception {
        Intent i = new Intent().putExtra("VISIBLE", 3).putExtra("doorId", "D1").putExtra("baseNo", "B001");
        AlarmInformationActivity d = Robolectric.buildActivity(AlarmInformationActivity.class, i).setup().get();
        Actal.awaitText((TextView) d.findViewById(R.id.jizhan_name), "Tianhe Tower");
        assertEquals("0", server.get().last("base/getAlarmDetail").value("lockstaus"));
    }
}
