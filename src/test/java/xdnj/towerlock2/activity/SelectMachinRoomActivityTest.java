package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.discover.BaseListBean;

/** Picking a base of an area: the tapped row (below the list's refresh header) is the base handed back. */
@RunWith(RobolectricTestRunner.class)
public class SelectMachinRoomActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void returnsTheTappedBase() throws Exception {
        Actal.signIn();
        Intent i = new Intent().putExtra("areaNo", "440106").putExtra("account", "13800000001").putExtra("num", 3);
        SelectMachinRoomActivity a = Robolectric.buildActivity(SelectMachinRoomActivity.class, i).setup().get();
        ListView list = a.findViewById(R.id.lv_area);
        Actal.await(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 7);
        int first = list.getHeaderViewsCount();
        assertEquals("Tower North", ((TextView) Actal.row(list, first).findViewById(R.id.tx_area)).getText().toString());
        list.performItemClick(Actal.row(list, first), first, first);
        assertEquals(MeterTerminalActivity.SELECTBASE_RESULT_CODE, shadowOf(a).getResultCode());
        BaseListBean.ListBean base = shadowOf(a).getResultIntent().getBundleExtra("BASE").getParcelable("BASE");
        assertEquals("B9001", base.getBaseNo());
        assertEquals("TN-01", base.getBasenum());
    }
}
