package xdnj.towerlock2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.StartSteps;
import xdnj.towerlock2.activity.AboutUsActivity;
import xdnj.towerlock2.activity.AuthorizationManagementActivity;
import xdnj.towerlock2.activity.EnterActivity;
import xdnj.towerlock2.activity.new_home.NewHomeActivity;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** The mine tab's jobs: its badge, switch company, about, sign out. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    private NewHomeActivity mine() throws Exception {
        NewHomeActivity home = StartSteps.home().get();
        StartSteps.tab(home, R.id.rbWoDe);
        return home;
    }

    @Test
    public void switchCompanySignsInAsTheChosenCompanyAndReopensHome() throws Exception {
        final NewHomeActivity home = mine();
        home.findViewById(R.id.rl_change_company).performClick();
        StartSteps.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list_company) != null);
        final ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_company);
        StartSteps.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        StartSteps.await(() -> list.getChildCount() == 2);
        assertTrue(list.getWidth() > home.getResources().getDisplayMetrics().widthPixels / 2);   // names read across, not a letter a line

        shadowOf(list).performItemClick(1);
        StartSteps.await(() -> shadowOf(home).peekNextStartedActivity() != null);

        assertEquals("13800000002", server.get().last("userInfo/login").value("accountOnly"));
        assertEquals("13800000002", SharePrefrenceUtils.getInstance().getAccount());
        assertEquals(NewHomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The badge counts the authorisation applications waiting for this approver: approving one takes it off. */
    @Test
    public void badgeCountsTheApplicationsWaitingForTheApprover() throws Exception {
        ActivityController<NewHomeActivity> controller = StartSteps.home();
        final NewHomeActivity home = controller.get();
        StartSteps.tab(home, R.id.rbWoDe);
        final TextView count = home.findViewById(R.id.xiaoxi_num);
        StartSteps.await(() -> home.findViewById(R.id.image_num).getVisibility() == View.VISIBLE);
        assertEquals("2", count.getText().toString());

        controller.pause();
        AuthorizationManagementActivity manage = Robolectric.buildActivity(AuthorizationManagementActivity.class).setup().get();
        final ListView list = manage.findViewById(R.id.list_weihu);
        StartSteps.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(0, null, list).findViewById(R.id.pass).performClick();
        StartSteps.await(() -> server.get().last("auth/approvalAuth") != null);
        controller.resume();
        StartSteps.await(() -> "1".equals(count.getText().toString()));
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void aboutOpensAboutUs() throws Exception {
        NewHomeActivity home = mine();
        home.findViewById(R.id.about).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signOutClearsTheSignInAndOpensSignIn() throws Exception {
        NewHomeActivity home = mine();
        home.findViewById(R.id.btn_exit_login).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        StartSteps.await(() -> shadowOf(home).peekNextStartedActivity() != null);

        assertEquals("13800000001", server.get().last("userInfo/loginOut").value("account"));
        assertEquals(EnterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, SharePrefrenceUtils.getInstance().isLogin());
    }
}
