package xdnj.towerlock2.activity.openrecord;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import xdnj.towerlock2.utils.DateUtil;

/** The account's open records: each row shows its base and the time the user left. */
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
}
