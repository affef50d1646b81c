package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.openrecord.OpenDoorStatisticsActivity;
import xdnj.towerlock2.fragment.OpenDoorRecordAllFragment;
import xdnj.towerlock2.fragment.OpenDoorRecordWeekFragment;
import xdnj.towerlock2.fragment.RecordManagerAccreditFragment;
import xdnj.towerlock2.fragment.RecordManagerRKEFragment;

/** The record screens: open records by period and mode, record tabs with search, open counts, remote-unlock results. */
@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US).format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    @Test
    public void openRecordsFollowThePeriodTabAndTheUnlockMode() throws Exception {
        JsonArray logs = server.get().collection("openLogs");
        logs.get(0).getAsJsonObject().addProperty("openTime", daysAgo(0));
        logs.get(1).getAsJsonObject().addProperty("openTime", daysAgo(3));
        logs.get(2).getAsJsonObject().addProperty("openTime", daysAgo(60));
        OpenDoorRecordActivity a = Robolectric.buildActivity(OpenDoorRecordActivity.class).setup().get();
        ListView week = fragment(a, OpenDoorRecordWeekFragment.class).getView().findViewById(R.id.lv_open_record);
        ListView all = fragment(a, OpenDoorRecordAllFragment.class).getView().findViewById(R.id.lv_open_record);
        Actal.await(() -> all.getAdapter().getCount() == 6);
        assertEquals(2, week.getAdapter().getCount());

        a.findViewById(R.id.rl_week).performClick();
        a.findViewById(R.id.rl_select_mode).performClick();
        Actal.pick(1); // app unlock: open type 3
        assertEquals(1, week.getAdapter().getCount());
        assertEquals("TS-02", ((TextView) Actal.row(week, 0).findViewById(R.id.jifang_number)).getText().toString());
        assertEquals(6, all.getAdapter().getCount());
    }

    /** A search on the first tab stays there when the pager is swiped (the scroll state is no page index). */
    @Test
    public void searchGoesToTheShownRecordTabOnly() throws Exception {
        RecordViewManagementActivity a = Robolectric.buildActivity(RecordViewManagementActivity.class).setup().get();
        RecyclerView rke = fragment(a, RecordManagerRKEFragment.class).getView().findViewById(R.id.swipe_target);
        RecyclerView accredit = fragment(a, RecordManagerAccreditFragment.class).getView().findViewById(R.id.swipe_target);
        Actal.await(() -> rke.getAdapter().getItemCount() == 1 && accredit.getAdapter().getItemCount() == 1);
        assertEquals("Tower North", ((TextView) Actal.row(rke, 0).findViewById(R.id.baseName)).getText().toString());

        ((EditText) a.findViewById(R.id.tx_select_mode)).setText("Tower");
        a.findViewById(R.id.image_Search).performClick();
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1, true);
        Actal.await(() -> true);
        assertEquals(1, rke.getAdapter().getItemCount());
        assertEquals(1, accredit.getAdapter().getItemCount());
    }

    /** A lock status row whose door state holds 报警 keeps that text in red; the row view shows the next state in the layout's colour. */
    @Test
    public void anAlarmDoorStateIsShownInRed() throws Exception {
        JsonArray logs = server.get().collection("lockStatusLogs");
        JsonObject alarm = logs.get(0).getAsJsonObject().deepCopy();
        alarm.addProperty("dooState", "报警");
        logs.add(alarm);
        RecordViewManagementActivity a = Robolectric.buildActivity(RecordViewManagementActivity.class).setup().get();
        RecyclerView rke = fragment(a, RecordManagerRKEFragment.class).getView().findViewById(R.id.swipe_target);
        Actal.await(() -> rke.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter adapter = rke.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(rke, 0);
        TextView state = row.itemView.findViewById(R.id.mensuo_state);
        int layoutColour = state.getCurrentTextColor();
        adapter.bindViewHolder(row, 1);
        assertEquals("报警", state.getText().toString());
        assertEquals(Color.RED, state.getCurrentTextColor());
        adapter.bindViewHolder(row, 0);
        assertEquals("Open", state.getText().toString());
        assertEquals(layoutColour, state.getCurrentTextColor());
    }

    /** The counts follow the account's openings: after its own unlock at B001, that base counts two. */
    @Test
    public void openStatisticsListEachBaseWithTheTotal() throws Exception {
        Actal.ownUnlock(server);
        OpenDoorStatisticsActivity a = Robolectric.buildActivity(OpenDoorStatisticsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.swipe_target);
        Actal.await(() -> list.getAdapter().getItemCount() == 5);
        TextView title = a.findViewById(R.id.tx_title);
        assertEquals("总计： 6次", title.getText().toString());
        assertEquals("2", ((TextView) Actal.row(list, 0).findViewById(R.id.tx_3)).getText().toString());
    }

    @Test
    public void remoteUnlockResultsShowEachDecision() throws Exception {
        LongRangeApplyResultActivity a = Robolectric.buildActivity(LongRangeApplyResultActivity.class).setup().get();
        ListView list = a.findViewById(R.id.lv_apply_result);
        Actal.await(() -> list.getAdapter().getCount() == 2);
        assertEquals(a.getString(R.string.pass), ((TextView) Actal.row(list, 0).findViewById(R.id.apply_result)).getText().toString());
        assertEquals("Not on duty", ((TextView) Actal.row(list, 1).findViewById(R.id.refuse_case)).getText().toString());
    }
}
