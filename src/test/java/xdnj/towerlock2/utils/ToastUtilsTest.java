package xdnj.towerlock2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void showsTextAndSkipsBlankText() {
        Application app = RuntimeEnvironment.getApplication();
        ToastUtils.show(app, "   ");
        assertNull(ShadowToast.getLatestToast());
        ToastUtils.show(app, "unlocked");
        assertEquals("unlocked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backgroundThreadToastIsPostedToMainLooper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread t = new Thread(() -> ToastUtils.show(app, "from worker"));
        t.start();
        t.join();
        ShadowLooper.shadowMainLooper().idle();
        assertEquals("from worker", ShadowToast.getTextOfLatestToast());
    }
}
