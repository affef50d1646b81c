package xdnj.towerlock2.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.Actmz;
import xdnj.towerlock2.activity.HistoryRecordActivity;

/** HistoryRecordActivity's processed tab: a base search, and paging through its result. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecordTabsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void aSearchOnTheProcessedTabListsMatchesAndRefreshKeepsItsPage() throws Exception {
        Actal.signIn();
        Actmz.freshBus();
        HistoryRecordActivity a = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        a.findViewById(R.id.text_processed).performClick();
        ViewPager pager = a.findViewById(R.id.viewPager);
        HistoryRecordProcessedFragment processed = (HistoryRecordProcessedFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView rv = processed.getView().findViewById(R.id.swipe_target);
        ((EditText) a.findViewById(R.id.tx_select_unlock_mode)).setText("Tower");
        a.findViewById(R.id.image_search).performClick();
        Actal.await(() -> "Tower".equals(server.get().last("RepaieInfo/getRepairDetailInfo").value("basenumOrName")));
        assertEquals("2", server.get().last("RepaieInfo/getRepairDetailInfo").value("repairstatus"));
        Actal.await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("TS-02", ((TextView) Actal.row(rv, 0).findViewById(R.id.tx_base_num)).getText().toString());

        processed.onLoadMore();
        Actal.await(() -> "2".equals(server.get().last("RepaieInfo/getRepairDetailInfo").value("pageNo")));
        assertEquals("Tower", server.get().last("RepaieInfo/getRepairDetailInfo").value("basenumOrName"));
    }
}
