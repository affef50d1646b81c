package xdnj.towerlock2.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.BindKeyActivity;
import xdnj.towerlock2.activity.KeyDistributionActivity;

/** Key distribution (KeyDistributionActivity): all / unbound / bound users, and unbinding a key. */
@RunWith(RobolectricTestRunner.class)
public class KeyFragmentsTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static RecyclerView page(KeyDistributionActivity a, int i) {
        ViewPager pager = a.findViewById(R.id.vp_list);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.swipe_target);
    }

    private static String name(RecyclerView rv, int row) {
        return ((TextView) Actal.row(rv, row).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void eachTabListsItsUsersAndUnbindingTakesTheKeyAway() throws Exception {
        Actal.signIn();
        KeyDistributionActivity a = Robolectric.buildActivity(KeyDistributionActivity.class).setup().get();
        RecyclerView all = page(a, 0);
        RecyclerView unbound = page(a, 1);
        Actal.await(() -> all.getAdapter().getItemCount() == 2 && unbound.getAdapter().getItemCount() == 1);
        assertEquals("Chen Jie", name(unbound, 0));

        int bound = "Wang Fang".equals(name(all, 0)) ? 0 : 1;
        Actal.row(all, bound).findViewById(R.id.unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Actal.await(() -> server.get().last("key/deleteUserBindKey") != null);
        assertEquals("u-3001", server.get().last("key/deleteUserBindKey").value("account"));
        assertEquals("1001", server.get().last("key/deleteUserBindKey").value("companyid"));
        Actal.await(() -> a.getString(R.string.success).equals(Actal.toast()));
    }

    /** A key bound to a user of the unbound tab moves the user to the bound tab, with that key. */
    @Test
    public void aKeyBoundFromTheUnboundTabShowsOnTheBoundTab() throws Exception {
        Actal.signIn();
        Actal.freshBle();
        KeyDistributionActivity a = Robolectric.buildActivity(KeyDistributionActivity.class).setup().get();
        a.findViewById(R.id.tx_unbind).performClick();
        RecyclerView unbound = page(a, 1);
        RecyclerView bound = page(a, 2);
        Actal.await(() -> unbound.getAdapter().getItemCount() == 1 && bound.getAdapter().getItemCount() == 1);
        Actal.row(unbound, 0).findViewById(R.id.unbind).performClick();
        BindKeyActivity bind = Robolectric.buildActivity(BindKeyActivity.class,
                org.robolectric.Shadows.shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.edit_mess)).setText("XDYS-A11000000777");
        bind.findViewById(R.id.btn_ok).performClick();
        Actal.await(bind::isFinishing);
        Actal.await(() -> bound.getAdapter().getItemCount() == 2 && unbound.getAdapter().getItemCount() == 0);
        int row = "Chen Jie".equals(name(bound, 0)) ? 0 : 1;
        assertEquals("Chen Jie", name(bound, row));
        assertEquals("XDYS-A11000000777", ((TextView) Actal.row(bound, row).findViewById(R.id.key)).getText().toString());
    }

    /** An unbind answered after the key screen has closed still says it succeeded. */
    @Test
    public void anUnbindAnsweredAfterTheScreenClosesStillReportsSuccess() throws Exception {
        Actal.signIn();
        org.robolectric.android.controller.ActivityController<KeyDistributionActivity> screen = Robolectric.buildActivity(KeyDistributionActivity.class).setup();
        KeyDistributionActivity a = screen.get();
        a.findViewById(R.id.tx_unbind).performClick();
        RecyclerView bound = page(a, 2);
        Actal.await(() -> bound.getAdapter().getItemCount() == 1);
        Actal.row(bound, 0).findViewById(R.id.unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        screen.pause().stop().destroy();
        Actal.await(() -> a.getString(R.string.success).equals(Actal.toast()));
    }
}
