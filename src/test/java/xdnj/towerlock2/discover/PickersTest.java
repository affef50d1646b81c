package xdnj.towerlock2.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.InstalWorkers.SelectMonitorDeviceBaseActivity;
import xdnj.towerlock2.InstalWorkers.sac.BindSacActivity;
import xdnj.towerlock2.R;

/** The area and base pickers every install job starts from, and the result codes their callers wait for. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
    }

    @Test
    public void areaThenBaseOfThatArea() throws Exception {
        SelectAreaActivity area = Robolectric.buildActivity(SelectAreaActivity.class,
                new Intent().putExtra("account", "13800000001")).setup().get();
        tap(area, R.id.lv_area, 1, 1);
        assertEquals(EnterLockIdActivity.SELECTAREA_RESULT_CODE, shadowOf(area).getResultCode());
        AreaListBean.ListBean a = shadowOf(area).getResultIntent().getBundleExtra("AREA").getParcelable("AREA");
        assertEquals("440105", a.getAreaNo());

        SelectBaseActivity base = Robolectric.buildActivity(SelectBaseActivity.class, new Intent()
                .putExtra("AREANO", a.getAreaNo()).putExtra("account", "13800000001")).setup().get();
        tap(base, R.id.lv_area, 3, 1);
        assertEquals(EnterLockIdActivity.SELECTBASE_RESULT_CODE, shadowOf(base).getResultCode());
        BaseListBean.ListBean b = shadowOf(base).getResultIntent().getBundleExtra("BASE").getParcelable("BASE");
        assertEquals("B002", b.getBaseNo());
        assertEquals("GZ-002", b.getBasenum());
    }

    @Test
    public void basesWithoutSacComeBackToBindSac() throws Exception {
        SelectMonitorDeviceBaseActivity p = Robolectric.buildActivity(SelectMonitorDeviceBaseActivity.class, new Intent()
                .putExtra("areaNo", "440105").putExtra("num", 4)).setup().get(); // B002, 440105's one base, has no SAC
        tap(p, R.id.lv_area, 2, 1);
        assertEquals(BindSacActivity.SELECTBASE_RESULT_CODE, shadowOf(p).getResultCode());
        BaseListBean.ListBean b = shadowOf(p).getResultIntent().getBundleExtra("BASE").getParcelable("BASE");
        assertEquals("Haizhu Tower", b.getBaseName());
    }

    /** The meter-terminal base picker of an area: a search keeps the area's bases whose name matches. */
    @Test
    public void areaBasesAreSearchedByName() throws Exception {
        SelectMonitorDeviceBaseActivity p = Robolectric.buildActivity(SelectMonitorDeviceBaseActivity.class, new Intent()
                .putExtra("areaNo", "440106").putExtra("num", 3)).setup().get();
        ListView list = p.findViewById(R.id.lv_area);
        Inst.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 9); // 440106's seven bases
        ((EditText) p.findViewById(R.id.edit_message)).setText("Sou");
        p.findViewById(R.id.search_message).performClick();
        Inst.await(() -> list.getAdapter().getCount() == 3); // the one match between header and footer
        tap(p, R.id.lv_area, 3, 1);
        BaseListBean.ListBean b = shadowOf(p).getResultIntent().getBundleExtra("BASE").getParcelable("BASE");
        assertEquals("Tower South", b.getBaseName());
    }

    /** A base picker opened before an area is picked lists the bases of the account's company, of all its areas. */
    @Test
    public void basesWithoutAnAreaAreTheAccountsCompanys() throws Exception {
        SelectMonitorDeviceBaseActivity p = Robolectric.buildActivity(SelectMonitorDeviceBaseActivity.class, new Intent()
                .putExtra("num", 1).putExtra("account", "13800000001")).setup().get();
        ListView list = p.findViewById(R.id.lv_area);
        Inst.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        assertEquals(11, list.getAdapter().getCount()); // company 1001's nine bases between header and footer
    }

    /** Waits until the list holds rows rows (header and footer included), then taps position i. */
    private static void tap(Activity a, int listId, int rows, int i) throws Exception {
        ListView list = a.findViewById(listId);
        Inst.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= rows);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }
}
