package xdnj.towerlock2.activity.openrecord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.utils.DateUtil;

/** The account's open records: each row shows its base and the time the user left; a row opens its base's records. */
@RunWith(RobolectricTestRunner.class)
public class OpenRecordListByBaseActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    @Test
    public void accountRecordsShowBaseAndLeaveTime() throws Exception {
        OpenRecordListByBaseActivity a = Robolectric.buildActivity(OpenRecordListByBaseActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.swipe_target);
        Actal.await(() -> list.getAdapter().getItemCount() == 2);
        View row = Actal.row(list, 0);
        assertEquals("Tower North", ((TextView) row.findViewById(R.id.unclock_time)).getText().toString());
        assertEquals(DateUtil.stampToDate(1797408000000L), ((TextView) row.findViewById(R.id.key_id)).getText().toString());
        assertEquals(a.getString(R.string.unlock_failed), ((TextView) Actal.row(list, 1).findViewById(R.id.unlock_result)).getText().toString());
    }

    @Test
    public void aRecordOpensItsBasesRecordsFilteredByUnlockType() throws Exception {
        JsonObject appUnlock = new JsonObject(); // a later visit to the same base, by app
        for (String[] f : new String[][]{{"account", "13800000001"}, {"basename", "Tower North"}, {"baseno", "B9001"},
                {"doorname", "Back door"}, {"logid", "G9"}, {"opentype", "3"}}) {
            appUnlock.addProperty(f[0], f[1]);
        }
        appUnlock.addProperty("opentime", 1797490800000L);
        appUnlock.addProperty("openresult", 1);
        server.get().collection("accountOpenDoors").add(appUnlock);
        OpenRecordListByBaseActivity all = Robolectric.buildActivity(OpenRecordListByBaseActivity.class).setup().get();
        RecyclerView rows = all.findViewById(R.id.swipe_target);
        Actal.await(() -> rows.getAdapter().getItemCount() == 3);
        Actal.row(rows, 0).findViewById(R.id.rl_title).performClick();
        OpenRecordListByBaseActivity base = Robolectric.buildActivity(OpenRecordListByBaseActivity.class,
                shadowOf(all).getNextStartedActivity()).setup().get();
        RecyclerView list = base.findViewById(R.id.swipe_target);
        Actal.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("B9001", server.get().last("openLog/getOpenDoorByBaseno").value("baseno"));

        Actal.click(base.findViewById(R.id.rl_select_mode));
        Actal.pick(1); // app unlock
        Actal.await(() -> "3".equals(server.get().last("openLog/getOpenDoorByBaseno").value("opentype")) && list.getAdapter().getItemCount() == 1);
        assertEquals("Back door", ((TextView) Actal.row(list, 0).findViewById(R.id.jifang_names)).getText().toString());
    }
}
