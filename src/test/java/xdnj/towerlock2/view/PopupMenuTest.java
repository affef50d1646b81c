package xdnj.towerlock2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupMenuTest {

    @Test
    public void tappedItemReportsItsIndexAndClosesTheMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        for (String text : new String[]{"设备机房", "缴费记录"}) {
            TextView item = new TextView(activity);
            item.setText(text);
            layout.addView(item);
        }
        PopupMenu menu = new PopupMenu(layout);
        final int[] selected = {-1};
        menu.setOnMenuItemSelectedListener((position, menuItem) -> selected[0] = position);
        menu.show(activity.getWindow().getDecorView(), 0, 0);
        assertTrue(menu.isShowing());
        layout.getChildAt(1).performClick();
        assertEquals(1, selected[0]);
        assertFalse(menu.isShowing());
    }
}
