package xdnj.towerlock2.activity.gzNewAddBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;

/** Guangdong reporting points of a district (ReportingBaseActivity) and the GD meters of a base (Gz_baozhangdian_meterActivity). */
@RunWith(RobolectricTestRunner.class)
public class GdPickerScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    @Test
    public void picksAReportingPointOfTheDistrict() throws Exception {
        ReportingBaseActivity a = Robolectric.buildActivity(ReportingBaseActivity.class,
                new Intent().putExtra("lev", "3").putExtra("AreaCode", "440106")).setup().get();
        final RecyclerView rv = a.findViewById(R.id.swipe_target);
        Actal.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        Actal.row(rv, 1).findViewById(R.id.rl_item_baselist).performClick();
        assertEquals(163, shadowOf(a).getResultCode());
        assertEquals("GD0002", shadowOf(a).getResultIntent().getStringExtra("baseno"));
        assertEquals("GZ-102", shadowOf(a).getResultIntent().getStringExtra("basenum"));
    }

    @Test
    public void picksAMeterOfTheBase() throws Exception {
        Gz_baozhangdian_meterActivity a = Robolectric.buildActivity(Gz_baozhangdian_meterActivity.class,
                new Intent().putExtra("baseNo", "B001")).setup().get();
        final ListView list = a.findViewById(R.id.list_gzmeter);
        Actal.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        Actal.row(list, 0).findViewById(R.id.bnt_gzbntok).performClick();
        assertEquals(626, shadowOf(a).getResultCode());
        assertEquals("440106000001", shadowOf(a).getResultIntent().getStringExtra("elemeterNo"));
        assertEquals("gm-0001", shadowOf(a).getResultIntent().getStringExtra("elemeteruuid"));
    }
}
