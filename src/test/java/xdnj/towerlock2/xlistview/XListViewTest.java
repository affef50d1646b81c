package xdnj.towerlock2.xlistview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {
    private final int[] calls = new int[2];

    private XListView list() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                calls[0]++;
            }

            @Override
            public void onLoadMore() {
                calls[1]++;
            }
        });
        return list;
    }

    @Test
    public void footerLoadsMoreOnceUntilStopLoadMore() {
        XListView list = list();
        ListAdapter adapter = list.getAdapter();
        // Screens read data row i at list position i + 1 (the refresh header is row 0).
        assertEquals("a", adapter.getItem(1));
        View footer = adapter.getView(adapter.getCount() - 1, null, list);
        footer.performClick();
        assertEquals(0, calls[1]);
        list.setPullLoadEnable(true);
        footer.performClick();
        footer.performClick();
        assertEquals(1, calls[1]);
        list.stopLoadMore();
        footer.performClick();
        assertEquals(2, calls[1]);
    }

    @Test
    public void pullingDownPastTheHeaderRefreshes() {
        XListView list = list();
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 20, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 20, 0));
        assertEquals(0, calls[0]);
        list.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, 0, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 0, 600, 0));
        assertEquals(1, calls[0]);
    }
}
