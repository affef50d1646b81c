package xdnj.towerlock2.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xdnj.towerlock2.R;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void oneDialogAtATimeUntilDimiss() {
        standin.ServerRule.resetAppSingletons(); // a dialog left by an earlier test's activity
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog first = LoadingDialog.show(activity, "");
        assertTrue(first.isShowing());
        TextView message = first.findViewById(R.id.tv_loading_message);
        assertEquals(View.GONE, message.getVisibility());
        LoadingDialog.setText("正在开锁");
        assertEquals("正在开锁", message.getText().toString());

        // A second request's dialog replaces the first instead of stacking on it.
        LoadingDialog second = LoadingDialog.show_wifi_anim(activity, "");
        assertFalse(first.isShowing());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_wifi_anim).getVisibility());

        LoadingDialog.dimiss();
        assertFalse(second.isShowing());
        LoadingDialog.dimiss();
    }
}
