package xdnj.towerlock2.InstalWorkers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowToast;

import standin.ServerRule;
import xdnj.towerlock2.R;

/** Adding a base: area, type, vendors and position, checked before the platform stores it. */
@RunWith(RobolectricTestRunner.class)
public class AddBaseJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
    }

    @Test
    public void baseIsCheckedThenStoredOnce() throws Exception {
        AddBaseActivity a = Robolectric.buildActivity(AddBaseActivity.class,
                new Intent().putExtra("account", "13800000001").putExtra("companyid", "1001")).setup().get();
        Inst.await(() -> server.get().last("base/getBaseTypeList") != null);
        Inst.click(a, R.id.bt_ok);
        assertEquals(a.getString(R.string.please_select_area), ShadowToast.getTextOfLatestToast());

        Inst.click(a, R.id.rl_select_area);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), AddBaseActivity.RESULT_CODE, Inst.area("A1", "Tianhe"));
        Inst.pick(a, R.id.ll_select_base_type, 1);

        Inst.click(a, R.id.ll_select_operator);
        Intent started = shadowOf(a).getNextStartedActivity();
        SelectVendorsActivity v = Robolectric.buildActivity(SelectVendorsActivity.class, started).setup().get();
        ListView vendors = v.findViewById(R.id.lv_vendors);
        vendors.getAdapter().getView(2, null, vendors).findViewById(R.id.cb_select).performClick();
        Inst.click(v, R.id.bt_ok);
        shadowOf(a).receiveResult(started, AddBaseActivity.RESULT_VENDOR_CODE, shadowOf(v).getResultIntent());
        assertEquals("China Telecom", ((TextView) a.findViewById(R.id.tx_select_operator)).getText().toString());

        set(a, R.id.et_base_no, "GZ002");
        set(a, R.id.et_base_name, "HaizhuTower");
        set(a, R.id.et_base_address, "88BinjiangRoad");
        set(a, R.id.et_base_door, "FrontDoor");
        set(a, R.id.et_base_lng, "113.3");
        set(a, R.id.et_lat, "95");
        Inst.click(a, R.id.bt_ok);
        assertEquals(a.getString(R.string.please_enter_right_latlng), ShadowToast.getTextOfLatestToast());
        set(a, R.id.et_lat, "23.1");
        Inst.click(a, R.id.bt_ok);
        Inst.await(() -> a.getString(R.string.add_success).equals(ShadowToast.getTextOfLatestToast()));
        standin.PlatformServer.Received sent = server.get().last("base/addBaseInfo");
        assertEquals("8", sent.value("operator")); // the company's vendor (companyVendors)
        assertEquals("2", sent.value("typeid"));
        assertEquals("A1", sent.value("basearea"));

        Inst.click(a, R.id.bt_ok); // the same number again
        Inst.await(() -> a.getString(R.string.baseno_is_exit).equals(ShadowToast.getTextOfLatestToast()));

        // the new base, under a base number of its own, is listed with the others
        xdnj.towerlock2.activity.MachineRoomActivity list = Robolectric.buildActivity(
                xdnj.towerlock2.activity.MachineRoomActivity.class, new Intent().putExtra("VISIBLE", 999)).setup().get();
        ((EditText) list.findViewById(R.id.edit_mess)).setText("GZ002");
        Inst.click(list, R.id.search_message);
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.swipe_target);
        Inst.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("HaizhuTower", ((TextView) Inst.row(rows, 0).findViewById(R.id.weizhi)).getText().toString());
        com.google.gson.JsonObject added = server.get().collection("machineRooms").get(server.get().collection("machineRooms").size() - 1).getAsJsonObject();
        assertEquals("B9304", added.get("baseNo").getAsString());
        assertEquals(((TextView) a.findViewById(R.id.tx_select_base_type)).getText().toString(), added.get("baseTypeName").getAsString()); // the type picked
    }

    @Test
    public void addFromTheBaseListOpensTheFormForTheSignedInCompany() throws Exception {
        xdnj.towerlock2.activity.MachineRoomActivity list = Robolectric.buildActivity(
                xdnj.towerlock2.activity.MachineRoomActivity.class, new Intent().putExtra("VISIBLE", 999)).setup().get();
        Inst.click(list, R.id.right);
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals(AddBaseActivity.class.getName(), form.getComponent().getClassName());
        Robolectric.buildActivity(AddBaseActivity.class, form).setup();
        assertEquals("13800000001", form.getStringExtra("account"));
        assertEquals("1001", form.getStringExtra("companyid"));
    }

    /** A point picked on the map fills the fields with a dot decimal, which add() reads, in a decimal-comma locale too. */
    @Test
    public void aMapPointTakesADotInACommaLocale() throws Exception {
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            AddBaseActivity a = Robolectric.buildActivity(AddBaseActivity.class,
                    new Intent().putExtra("account", "13800000001").putExtra("companyid", "1001")).setup().get();
            Inst.click(a, R.id.tx_select_position);
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), AddBaseActivity.POISTION_RESULT_CODE,
                    new Intent().putExtra("selectedLat", "23.1").putExtra("selectedLng", "113.3"));
            assertEquals("23.100000", ((EditText) a.findViewById(R.id.et_lat)).getText().toString());
            assertEquals("113.300000", ((EditText) a.findViewById(R.id.et_base_lng)).getText().toString());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    private static void set(AddBaseActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

}
