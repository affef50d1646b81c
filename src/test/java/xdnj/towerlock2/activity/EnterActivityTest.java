package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import com.quick.jsbridge.view.QuickFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ServerRule;
import xdnj.towerlock2.BuildConfig;
import xdnj.towerlock2.R;
import xdnj.towerlock2.StartSteps;
import xdnj.towerlock2.activity.new_home.NewHomeActivity;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** The start: launcher, sign-in, home with its four tabs filled from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void launcherSignInOpensHomeWithItsTabsFilled() throws Exception {
        NewHomeActivity home = StartSteps.home().get();

        assertEquals("123456", server.get().last("userInfo/login").value("messageData"));
        SharePrefrenceUtils prefs = SharePrefrenceUtils.getInstance();
        assertEquals(BuildConfig.BASE_URL, prefs.getUrl());
        assertEquals("k8Pq2Wz5Lm9Rt4Xv", prefs.getToken());
        assertEquals("enter-13800000001", prefs.getLoginToken());
        assertEquals("1001", prefs.getCompanyid());
        assertEquals("Demo Tower Co.", prefs.getCompany());
        assertTrue(StartSteps.visibleTexts(home, R.id.rv_1).contains("Tower North"));
        assertTrue(StartSteps.visibleTexts(home, R.id.rv_5).contains("Haizhu Tower"));
        StartSteps.await(() -> !StartSteps.visibleTexts(home, R.id.homeworkershu).isEmpty()
                && !StartSteps.visibleTexts(home, R.id.home_num).isEmpty());
        assertEquals("1", StartSteps.visibleTexts(home, R.id.homeworkershu).get(0));
        assertEquals("2", StartSteps.visibleTexts(home, R.id.home_num).get(0));

        StartSteps.tab(home, R.id.fragment_message);
        assertTrue(StartSteps.visibleTexts(home, R.id.content).contains(home.getString(R.string.start_wo_overdue)));
        StartSteps.tab(home, R.id.rbFaXian);
        Fragment page = home.getFragmentManager().findFragmentById(R.id.frgContent);
        assertTrue(page instanceof QuickFragment);
        StartSteps.tab(home, R.id.rbWoDe);
        assertTrue(StartSteps.visibleTexts(home, R.id.content).contains("Li Wei"));
    }

    @Test
    public void refusedAccountStaysWithMessage() throws Exception {
        EnterActivity enter = StartSteps.launch();
        assertNull(StartSteps.signIn(enter, StartSteps.ACCOUNT, "wrong"));
        assertFalse(enter.isFinishing());
        assertTrue(ShadowToast.getLatestToast() != null);
        assertEquals("", SharePrefrenceUtils.getInstance().getToken());
    }

    @Test
    public void emptyFieldStaysWithMessageAndSendsNothing() throws Exception {
        EnterActivity enter = StartSteps.launch();
        assertNull(StartSteps.signIn(enter, StartSteps.ACCOUNT, ""));
        assertEquals(enter.getString(R.string.enter_account_password_empty), ShadowToast.getTextOfLatestToast());
        assertNull(server.get().last("userInfo/login"));
    }
}
