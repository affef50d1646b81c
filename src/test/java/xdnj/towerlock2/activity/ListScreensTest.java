package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.AdditionalEquipment.AdditionDetailsActivity;
import xdnj.towerlock2.activity.AdditionalEquipment.AdditionalEquipmentListActivity;

/** Read-only screens: about, bases with their access mode, newly added equipment and its detail. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    @Test
    public void aboutShowsTheSignedInCompany() {
        xdnj.towerlock2.utils.SharePrefrenceUtils.getInstance().saveCompanyInfomation("Tower Lock", "Demo Tower Co.", "Demo Tower Co. 2026", "");
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("Demo Tower Co.", ((TextView) a.findViewById(R.id.tx_company)).getText().toString());
        assertEquals("Demo Tower Co. 2026", ((TextView) a.findViewById(R.id.tx_description)).getText().toString());
    }

    @Test
    public void basesWithTheirAuthorizationMode() throws Exception {
        AccessAuthorizationModeActivity a = Robolectric.buildActivity(AccessAuthorizationModeActivity.class).setup().get();
        final ListView list = a.findViewById(R.id.access_mode_list);
        Actal.await(() -> list.getAdapter() != null);
        assertEquals(9, list.getAdapter().getCount()); // the company's bases
        assertEquals("B9002", ((TextView) Actal.row(list, 1).findViewById(R.id.jifang_num3)).getText().toString());
        assertEquals("Li Wei", ((TextView) Actal.row(list, 1).findViewById(R.id.shenhe_pepole)).getText().toString());
    }

    @Test
    public void newEquipmentAndItsDetail() throws Exception {
        AdditionalEquipmentListActivity a = Robolectric.buildActivity(AdditionalEquipmentListActivity.class).setup().get();
        final RecyclerView rv = a.findViewById(R.id.swipe_target);
        Actal.await(() -> rv.getAdapter().getItemCount() == 2);
        Actal.row(rv, 1).findViewById(R.id.lin_add).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        AdditionDetailsActivity d = Robolectric.buildActivity(AdditionDetailsActivity.class, open).setup().get();
        assertEquals(a.getString(R.string.Energy_savingEquipment), ((TextView) d.findViewById(R.id.tv_add_type)).getText().toString());
        assertEquals("N2", ((TextView) d.findViewById(R.id.tv_addid)).getText().toString());
    }
}
