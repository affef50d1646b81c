package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;

/** My work orders: each tab lists the orders of its status; tapping a row opens that order's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkOrderActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void eachTabListsItsOrdersAndATapOpensTheDetail() throws Exception {
        Actal.signIn();
        MyWorkOrderActivity a = Robolectric.buildActivity(MyWorkOrderActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewpager);
        int[] tabs = {R.id.rl_work_ticket_all, R.id.rl_yi_zhipai, R.id.rl_yi_jiedan, R.id.rl_yi_judan, R.id.rl_yi_wancheng, R.id.rl_yi_guoqi};
        String[] first = {"WO1001", "WO1001", "WO1002", "WO2003", "WO2002", "WO2004"};
        int[] counts = {5, 1, 1, 1, 1, 1};
        for (int i = 0; i < tabs.length; i++) {
            Actal.click(a.findViewById(tabs[i]));
            assertEquals(i, pager.getCurrentItem());
            ListView list = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                    .getItem(i).getView().findViewById(R.id.work_listview);
            int n = counts[i];
            Actal.await(() -> list.getCount() == n);
            assertEquals(first[i], ((TextView) Actal.row(list, 0).findViewById(R.id.account_number)).getText().toString());
            if (i == 0) { // the period, as the platform's times are cut for it
                assertEquals("2026-12-17 08:00:00", ((TextView) Actal.row(list, 0).findViewById(R.id.start_time)).getText().toString());
                assertEquals(a.getString(R.string.to) + "2026-12-18 18:00:00", ((TextView) Actal.row(list, 0).findViewById(R.id.end_time)).getText().toString());
            }
            if (i == tabs.length - 1) {
                list.performItemClick(Actal.row(list, 0), 0, 0);
                android.content.Intent next = shadowOf(a).getNextStartedActivity();
                assertEquals(MyWorkOrderWeiJieDanActivity.class.getName(), next.getComponent().getClassName());
                assertEquals("WO2004", next.getStringExtra("ORDER_NO"));
            }
        }
    }
}
