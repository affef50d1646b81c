package xdnj.towerlock2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xdnj.towerlock2.R;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    @Test
    public void buttonsCallTheirListenersWhichDecideOnClosing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final CustomDialog dialog = new CustomDialog(activity);
        final int[] clicks = new int[2];
        dialog.setTitle("提示");
        dialog.setMessage("确定删除?");
        dialog.setYesOnclickListener("删除", () -> clicks[0]++);
        dialog.setNoOnclickListener("取消", () -> {
            clicks[1]++;
            dialog.dismiss();
        });
        dialog.show();
        assertEquals("确定删除?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals("删除", ((TextView) dialog.findViewById(R.id.yes)).getText().toString());

        dialog.findViewById(R.id.yes).performClick();
        assertEquals(1, clicks[0]);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.no).performClick();
        assertEquals(1, clicks[1]);
        assertFalse(dialog.isShowing());
    }
}
