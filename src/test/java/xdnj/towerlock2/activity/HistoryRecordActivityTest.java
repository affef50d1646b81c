package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;

/** The maintenance-report tabs: the "all" tab (HistoryRecordAllFragment) lists repairs of every status. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecordActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    @Test
    public void theAllTabListsEveryStatus() throws Exception {
        HistoryRecordActivity a = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        a.findViewById(R.id.text_all_data).performClick();
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(3, pager.getCurrentItem());
        final RecyclerView rv = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.swipe_target);
        final int all = server.get().collection("fragRepairs").size();
        Actal.await(() -> rv.getAdapter().getItemCount() == all);
        int unfiltered = 0;
        for (PlatformServer.Received r : server.get().requests()) {
            if (r.path.equals("RepaieInfo/getRepairDetailInfo") && !r.values.has("repairstatus")) unfiltered++;
        }
        assertEquals(true, unfiltered > 0);
    }

    /** A search posted for the work orders opens no wait on the report tabs that nothing would close. */
    @Test
    public void anotherScreensSearchLeavesNoWaitOpen() throws Exception {
        HistoryRecordActivity a = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        a.findViewById(R.id.text_all_data).performClick();
        Actal.settle();
        org.greenrobot.eventbus.EventBus.getDefault().post(new xdnj.towerlock2.bean.MyEnterEvent("ALL", "", 1));
        Actal.settle();
        android.app.Dialog wait = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(false, wait != null && wait.isShowing());
    }
}
