package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.gzNewAddBase.NewAddBaseActivity;
import xdnj.towerlock2.activity.preauth.PreAuthApplyActivity;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.view.PopupMenu;

/** The screens whose title-bar "more" button opens a popup menu, and the authorization tabs. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
        Actal.freshBle();
        Actal.ownRoutes(server, "auth/getMyAuthList");
    }

    /** Taps "more" once and returns the popup's shown window. */
    private static PopupWindow more(Activity a) throws Exception {
        a.findViewById(R.id.right).performClick();
        Field menu = a.getClass().getDeclaredField("mPopupMenu");
        menu.setAccessible(true);
        Field window = PopupMenu.class.getDeclaredField("popupWindow");
        window.setAccessible(true);
        PopupWindow w = (PopupWindow) window.get(menu.get(a));
        assertTrue(w.isShowing());
        return w;
    }

    @Test
    public void installerMenuAddsABase() throws Exception {
        SharePrefrenceUtils.getInstance().setInstallationAccount("13800000002");
        InstallationMaintenanceActivity a = Robolectric.buildActivity(InstallationMaintenanceActivity.class).setup().get();
        ((ViewGroup) more(a).getContentView()).getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewAddBaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000002", next.getStringExtra("account"));
    }

    @Test
    public void authorizationMenuAndMyAuthorizations() throws Exception {
        AuthorizationActivity a = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        final RecyclerView mine = a.findViewById(R.id.my_authorization_list);
        Actal.await(() -> mine.getAdapter().getItemCount() == 2);
        ((ViewGroup) more(a).getContentView()).getChildAt(1).performClick();
        assertEquals(PreAuthApplyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
