package xdnj.towerlock2.activity.gzNewAddBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.InstalWorkers.SelectVendorsActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.MeterManagerNewActivity;
import xdnj.towerlock2.activity.MeterTerminalActivity;

/** An installer adds a site from a Guangdong reporting point and binds the two; only then does the site take Guangdong meters, of its operators. */
@RunWith(RobolectricTestRunner.class)
public class NewAddBaseActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
    }

    /** Taps a picker row and answers the screen's request with result code and data. */
    private static void answer(Activity a, int viewId, int resultCode, Intent data) {
        Actal.click(a.findViewById(viewId));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, resultCode, data);
    }

    private NewAddBaseActivity filled() throws Exception {
        NewAddBaseActivity a = Robolectric.buildActivity(NewAddBaseActivity.class,
                new Intent().putExtra("account", "13800000001").putExtra("companyid", "1001")).setup().get();
        answer(a, R.id.rl_select_area, 40, Inst.area("440106", "Tianhe District"));
        answer(a, R.id.rl_select_shi_new, 0, new Intent().putExtra("ParentCode", "4401").putExtra("AreaName", "Guangzhou"));
        answer(a, R.id.rl_select_area_new, 0, new Intent().putExtra("AreaCode", "440106").putExtra("AreaName", "Tianhe"));
        answer(a, R.id.rl_select_baozhang_new, 0, new Intent().putExtra("baseName", "Tianhe Tower").putExtra("baseno", "GD0001").putExtra("basenum", "GZ-101"));
        Actal.await(() -> server.get().last("base/getAreasAndVendors") != null && server.get().last("base/getBaseTypeList") != null);
        Actal.settle();
        Actal.click(a.findViewById(R.id.ll_select_operator_new)); // the company's vendors: China Mobile picked
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        SelectVendorsActivity v = Robolectric.buildActivity(SelectVendorsActivity.class, open).setup().get();
        ListView vendors = v.findViewById(R.id.lv_vendors);
        vendors.getAdapter().getView(0, null, vendors).findViewById(R.id.cb_select).performClick();
        Actal.click(v.findViewById(R.id.bt_ok));
        shadowOf(a).receiveResult(open, 48, shadowOf(v).getResultIntent());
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
        assertEquals("440106", add.value("basearea"));
        assertEquals("5", add.value("operator"));
        assertEquals("1", add.value("typeid"));
        PlatformServer.Received bind = server.get().last("bindingpoint/bindingPoint");
        assertEquals("B9304", bind.value("baseNo"));
        assertEquals("GD0001", bind.value("gdBaseNo"));
        Actal.await(() -> "绑定报账点成功".equals(Actal.toast()));

        // a district picked again clears the reporting point: the site is added, not bound
        NewAddBaseActivity b = filled();
        answer(b, R.id.rl_select_area_new, 0, new Intent().putExtra("AreaCode", "440106").putExtra("AreaName", "Tianhe"));
        ((EditText) b.findViewById(R.id.et_base_no_new)).setText("GZ-109");
        ((EditText) b.findViewById(R.id.et_base_name_new)).setText("Tianhe Annex");
        ((EditText) b.findViewById(R.id.et_base_address_new)).setText("9 Tianhe Road");
        Actal.click(b.findViewById(R.id.bt_ok_new));
        Actal.await(() -> "绑定报账点失败".equals(Actal.toast()));
        assertEquals("B9305", server.get().last("bindingpoint/bindingPoint").value("baseNo"));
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
        // the site's meter terminal is bound to it
        MeterTerminalActivity t = Robolectric.buildActivity(MeterTerminalActivity.class,
                new Intent().putExtra("result", "0000005678").putExtra("TAG", "BIND")).setup().get();
        Actal.await(() -> server.get().last("elemeter/getTerminalTypeList") != null);
        Actal.settle();
        Actal.openPicker(t.findViewById(R.id.rl_meter_types));
        Actal.pick(1);
        ((EditText) t.findViewById(R.id.ed_enter_nb)).setText("1440012345678");
        answer(t, R.id.rl_district, MeterTerminalActivity.RESULT_CODE, Inst.area("440106", "Tianhe District"));
        answer(t, R.id.rl_machine, MeterTerminalActivity.SELECTBASE_RESULT_CODE, Inst.base("B9304", "Tianhe Tower"));
        Actal.click(t.findViewById(R.id.btn_ok));
        Actal.await(() -> t.getString(R.string.bind_success).equals(Actal.toast()));
        MeterManagerNewActivity bound = terminalOf("B9304");
        while (shadowOf(bound).getNextStartedActivity() != null) {
            // the add screen's pickers
        }
        Actal.click(bound.findViewById(R.id.add_meternew));
        Actal.await(() -> shadowOf(bound).peekNextStartedActivity() != null);
        Intent add = shadowOf(bound).getNextStartedActivity();
        assertEquals(NewAddmeter.class.getName(), add.getComponent().getClassName());

        // a meter of the operator picked for the site is added on its terminal
        NewAddmeter m = Robolectric.buildActivity(NewAddmeter.class, add).setup().get();
        Actal.await(() -> server.get().last("elemeter/getEleType") != null && server.get().last("elemeter/getVendorListByBaseno2") != null);
        Actal.settle();
        answer(m, R.id.tv_baozhangsm, 717, new Intent().putExtra("code", "4401061230000000000123").putExtra("subcode", "000000000012"));
        NewAddmeterTest.save(m, server);
        Actal.await(() -> "绑定报账点电表成功".equals(Actal.toast()));
        ListView rows = terminalOf("B9304").findViewById(R.id.meter_listview);
        Actal.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals("China Mobile", ((TextView) Actal.row(rows, 0).findViewById(R.id.tx_operator)).getText().toString());
    }

    private static MeterManagerNewActivity terminalOf(String baseNo) {
        return Robolectric.buildActivity(MeterManagerNewActivity.class, new Intent().putExtra("meterId", "0000005678")
                .putExtra("baseNo", baseNo).putExtra("bluetoothlogo", "EMDTU-0000005678").putExtra("chage", false)).setup().get();
    }
}
