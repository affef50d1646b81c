package xdnj.towerlock2.activity.gzNewAddBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.InstalWorkers.bean.AreasAndVendorsBean;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.MeterManagerNewActivity;

/** An installer adds a site from a Guangdong reporting point and binds the two; only then does the site take Guangdong meters. */
@RunWith(RobolectricTestRunner.class)
public class NewAddBaseActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
        Actal.ownRoutes(server, "base/getAreasAndVendors");
    }

    /** Taps a picker row and answers the screen's request with result code and data. */
    private static void answer(Activity a, int viewId, int resultCode, Intent data) {
        Actal.click(a.findViewById(viewId));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, resultCode, data);
    }

    private NewAddBaseActivity filled() throws Exception {
        NewAddBaseActivity a = Robolectric.buildActivity(NewAddBaseActivity.class,
                new Intent().putExtra("account", "13800000001").putExtra("companyid", "1001")).setup().get();
        answer(a, R.id.rl_select_area, 40, Inst.area("A01", "Tianhe District"));
        answer(a, R.id.rl_select_shi_new, 0, new Intent().putExtra("ParentCode", "4401").putExtra("AreaName", "Guangzhou"));
        answer(a, R.id.rl_select_area_new, 0, new Intent().putExtra("AreaCode", "440106").putExtra("AreaName", "Tianhe"));
        answer(a, R.id.rl_select_baozhang_new, 0, new Intent().putExtra("baseName", "Tianhe Tower").putExtra("baseno", "GD0001").putExtra("basenum", "GZ-101"));
        Actal.await(() -> server.get().last("base/getAreasAndVendors") != null && server.get().last("base/getBaseTypeList") != null);
        Actal.settle();
        AreasAndVendorsBean.UserVendorlistBean v = new AreasAndVendorsBean.UserVendorlistBean();
        v.setId("5");
        v.setVendorname("China Mobile");
        ArrayList<AreasAndVendorsBean.UserVendorlistBean> vendors = new ArrayList<>();
        vendors.add(v);
        answer(a, R.id.ll_select_operator_new, 48, new Intent().putParcelableArrayListExtra("vendors", vendors));
        Actal.openPicker(a.findViewById(R.id.ll_select_base_type));
        Actal.pick(0);
        ((EditText) a.findViewById(R.id.et_lat_new)).setText("23.126000");
        ((EditText) a.findViewById(R.id.et_base_lng_new)).setText("113.270000");
        ((EditText) a.findViewById(R.id.et_base_door_new)).setText("Front door");
        return a;
    }

    @Test
    public void addsTheSiteAndBindsItsReportingPoint() throws Exception {
        NewAddBaseActivity a = filled();
        assertEquals("GZ-101", ((EditText) a.findViewById(R.id.et_base_no_new)).getText().toString());
        Actal.click(a.findViewById(R.id.bt_ok_new));
        Actal.await(() -> server.get().last("bindingpoint/bindingPoint") != null);
        PlatformServer.Received add = server.get().last("base/addBaseInfo");
        assertEquals("Tianhe Tower", add.value("basename"));
        assertEquals("A01", add.value("basearea"));
        assertEquals("5", add.value("operator"));
        assertEquals("1", add.value("typeid"));
        PlatformServer.Received bind = server.get().last("bindingpoint/bindingPoint");
        assertEquals("B9304", bind.value("baseNo"));
        assertEquals("GD0001", bind.value("gdBaseNo"));
    }

    @Test
    public void aSiteOutsideTheWorldIsNotAdded() throws Exception {
        NewAddBaseActivity a = filled();
        ((EditText) a.findViewById(R.id.et_lat_new)).setText("123.0");
        Actal.click(a.findViewById(R.id.bt_ok_new));
        assertEquals(a.getString(R.string.please_enter_right_latlng), Actal.toast());
        assertNull(server.get().last("base/addBaseInfo"));
    }

    /** The terminal screen's Guangdong meter entry opens only on a site bound to its reporting point. */
    @Test
    public void onlyABoundSiteTakesGuangdongMeters() throws Exception {
        Actal.freshBle();
        MeterManagerNewActivity unbound = terminalOf("B001");
        Actal.click(unbound.findViewById(R.id.add_meternew));
        Actal.await(() -> "该点位未和报账点绑定".equals(Actal.toast()));

        Actal.click(filled().findViewById(R.id.bt_ok_new));
        Actal.await(() -> server.get().last("bindingpoint/bindingPoint") != null);
        MeterManagerNewActivity bound = terminalOf("B9304");
        while (shadowOf(bound).getNextStartedActivity() != null) {
            // the add screen's pickers
        }
        Actal.click(bound.findViewById(R.id.add_meternew));
        Actal.await(() -> shadowOf(bound).peekNextStartedActivity() != null);
        assertEquals(NewAddmeter.class.getName(), shadowOf(bound).getNextStartedActivity().getComponent().getClassName());
    }

    private static MeterManagerNewActivity terminalOf(String baseNo) {
        return Robolectric.buildActivity(MeterManagerNewActivity.class, new Intent().putExtra("meterId", "0000005678")
                .putExtra("baseNo", baseNo).putExtra("bluetoothlogo", "EMDTU-0000005678").putExtra("chage", false)).setup().get();
    }
}
