package xdnj.towerlock2.activity.openrecord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.OpenDoorRecordDetailActivity;

/** The account's openings, newest first: base, leave time and account, a base-name search; a row opens its base's openings by unlock type, and one of those its details. */
@RunWith(RobolectricTestRunner.class)
public class OpenRecordListByBaseActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void accountRecordsShowBaseAndLeaveTimeAndFollowTheSearch() throws Exception {
        OpenRecordListByBaseActivity a = Robolectric.buildActivity(OpenRecordListByBaseActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.swipe_target);
        Actal.await(() -> list.getAdapter().getItemCount() == 6);
        View row = Actal.row(list, 0);
        assertEquals("Tower North", text(row, R.id.unclock_time));
        assertEquals("2026-12-17 09:10:00", text(row, R.id.key_id));
        assertEquals("13800000001", text(row, R.id.unlock_account));
        assertEquals("Pearl River Base", text(Actal.row(list, 2), R.id.unclock_time)); // the record with photos (actmz6.json)
        assertEquals("Front door", text(Actal.row(list, 2), R.id.jifang_names)); // its base's door
        assertEquals(a.getString(R.string.unlock_failed), text(Actal.row(list, 3), R.id.unlock_result));

        ((EditText) a.findViewById(R.id.edit_mess)).setText("South");
        Actal.click(a.findViewById(R.id.search_message));
        Actal.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Tower South", text(Actal.row(list, 0), R.id.unclock_time));
    }

    @Test
    public void aRecordOpensItsBasesRecordsFilteredByUnlockType() throws Exception {
        OpenRecordListByBaseActivity all = Robolectric.buildActivity(OpenRecordListByBaseActivity.class).setup().get();
        RecyclerView rows = all.findViewById(R.id.swipe_target);
        Actal.await(() -> rows.getAdapter().getItemCount() == 6);
        Actal.row(rows, 0).findViewById(R.id.rl_title).performClick();
        OpenRecordListByBaseActivity base = Robolectric.buildActivity(OpenRecordListByBaseActivity.class,
                shadowOf(all).getNextStartedActivity()).setup().get();
        RecyclerView list = base.findViewById(R.id.swipe_target);
        Actal.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("B9001", server.get().last("openLog/getOpenDoorByBaseno").value("baseno"));
        assertEquals("Front door", text(Actal.row(list, 0), R.id.jifang_names));
        Actal.row(list, 0).findViewById(R.id.rl_title).performClick(); // the record's details
        OpenDoorRecordDetailActivity detail = Robolectric.buildActivity(OpenDoorRecordDetailActivity.class,
                shadowOf(base).getNextStartedActivity()).setup().get();
        Actal.awaitText(detail.findViewById(R.id.tx_base_num), "TN-01");
        assertEquals("7101", server.get().last("openLog/getOpenLockInfoImage").value("logId"));

        Actal.click(base.findViewById(R.id.rl_select_mode));
        Actal.pick(1); // app unlock
        Actal.await(() -> "3".equals(server.get().last("openLog/getOpenDoorByBaseno").value("opentype")));
        Actal.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        Actal.click(base.findViewById(R.id.rl_select_mode));
        Actal.pick(0); // Bluetooth key
        Actal.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(base.getString(R.string.ble_key_unlock), text(Actal.row(list, 0), R.id.unclock_style));
    }
}
