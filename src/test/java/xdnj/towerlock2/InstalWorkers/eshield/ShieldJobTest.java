package xdnj.towerlock2.InstalWorkers.eshield;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.CaptureActivity;

/** Power-shield devices: add one on a base with the site's WiFi, see its details, find it in the list; a scanned one is added once, then opens its details; deleting one. */
@RunWith(RobolectricTestRunner.class)
public class ShieldJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
    }

    /** The list's scanner (TAG BIND_SHIELD) with the code typed under the camera view; the screen it opens next. */
    private static Intent scan(String code) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity in = Robolectric.buildActivity(CaptureActivity.class, new Intent().putExtra("TAG", "BIND_SHIELD")).setup().get();
        while (shadowOf(in).getNextStartedActivity() != null) {
            // screens started before (the add screen opens the details itself)
        }
        ((EditText) in.findViewById(R.id.et_code)).setText(code);
        Inst.click(in, R.id.bt_ok);
        Inst.await(() -> shadowOf(in).peekNextStartedActivity() != null);
        return shadowOf(in).getNextStartedActivity();
    }

    /** Fills the add screen: address, base B001, the site's WiFi; then taps OK. */
    private static void fillAndAdd(EleShieldAddActivity add) throws Exception {
        ScanResult ap = new ScanResult();
        ap.SSID = "site-wifi";
        ap.BSSID = "aa:bb:cc:dd:ee:ff";
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(ap));
        Inst.click(add, R.id.bt_ok);
        assertEquals("请输入安装地址", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_base_address)).setText("Roof cabinet");
        Inst.click(add, R.id.bt_ok);
        assertEquals("请选择点位", ShadowToast.getTextOfLatestToast());
        Inst.click(add, R.id.ll_select_base);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), EleShieldAddActivity.SELECTBASE_RESULT_CODE, Inst.base("B001", "Tianhe Tower"));
        Inst.click(add, R.id.ll_select_wifi);
        Dialog d = ShadowDialog.getLatestDialog();
        ListView aps = d.findViewById(R.id.list_company);
        aps.performItemClick(aps.getAdapter().getView(0, null, aps), 0, 0);
        Inst.click(add, R.id.bt_ok);
    }

    @Test
    public void addedShieldShowsInDetailAndList() throws Exception {
        EleShieldAddActivity add = Robolectric.buildActivity(EleShieldAddActivity.class,
                new Intent().putExtra("id", "0500000001")).setup().get();
        assertEquals("设备类型: 电压防控", ((TextView) add.findViewById(R.id.tv_device_type)).getText().toString());
        fillAndAdd(add);
        Inst.await(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals("aa:bb:cc:dd:ee:ff", server.get().last("shield/addShield").value("mac"));
        assertEquals("1", server.get().last("shield/addShield").value("shiType"));

        EleShieldDetailActivity detail = Robolectric.buildActivity(EleShieldDetailActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        Inst.awaitText(detail.findViewById(R.id.tv_device_id), "0500000001");
        assertEquals("电压防控", ((TextView) detail.findViewById(R.id.tv_device_type)).getText().toString());
        assertEquals("Roof cabinet", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("Tianhe Tower", ((TextView) detail.findViewById(R.id.tv_base_name)).getText().toString());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                ((TextView) detail.findViewById(R.id.tv_time)).getText().toString().substring(0, 10));

        EleShieldListActivity list = Robolectric.buildActivity(EleShieldListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals("0500000001", ((TextView) Inst.row(rv, 0).findViewById(R.id.tx_meterid)).getText().toString());
    }

    @Test
    public void anInstallerAddsAShieldUserForTheCompanyBeingInstalled() throws Exception {
        xdnj.towerlock2.utils.SharePrefrenceUtils prefs = xdnj.towerlock2.utils.SharePrefrenceUtils.getInstance();
        prefs.setRoleType("3");
        prefs.setInstallationAccount("13800000002");
        prefs.setInstallationCompanyid("1002");
        EleShieldAddUserActivity add = Robolectric.buildActivity(EleShieldAddUserActivity.class,
                new Intent().putExtra("uuid", "0500000001")).setup().get();
        ((EditText) add.findViewById(R.id.et_1)).setText("13912345678"); // not yet a user: name and password are typed
        Inst.await(() -> server.get().last("shield/selectUserInfo") != null);
        Actal.settle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(true, add.findViewById(R.id.et_2).isEnabled());
        ((EditText) add.findViewById(R.id.et_2)).setText("Wang Fang");
        ((EditText) add.findViewById(R.id.et_3)).setText("pass123");
        Inst.click(add, R.id.bt_ok);
        Inst.await(() -> server.get().last("shield/addShieldUser") != null);
        assertEquals("1002", server.get().last("shield/addShieldUser").value("companyId"));
        EleShieldAddUserActivity next = Robolectric.buildActivity(EleShieldAddUserActivity.class,
                new Intent().putExtra("uuid", "0500000002")).setup().get();
        ((EditText) next.findViewById(R.id.et_1)).setText("13912345678"); // now a user: the name is filled in
        Inst.awaitText(next.findViewById(R.id.et_2), "Wang Fang");
        assertEquals("pass123", ((EditText) next.findViewById(R.id.et_3)).getText().toString());
    }

    @Test
    public void scannedShieldIsAddedOnceThenOpensItsDetails() throws Exception {
        Intent toAdd = scan("01000000770000000077");
        assertEquals(EleShieldAddActivity.class.getName(), toAdd.getComponent().getClassName());
        EleShieldAddActivity add = Robolectric.buildActivity(EleShieldAddActivity.class, toAdd).setup().get();
        fillAndAdd(add);
        Inst.await(() -> server.get().last("shield/addShield") != null);

        Intent toDetail = scan("01000000770000000077");
        assertEquals(EleShieldDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(server.get().collection("instShields").get(0).getAsJsonObject().get("shiuuid").getAsString(), toDetail.getStringExtra("uuid"));
        // a new number differing only in its last digits is another shield, to be added
        assertEquals(EleShieldAddActivity.class.getName(), scan("01000000770000000078").getComponent().getClassName());
    }

    @Test
    public void anotherPhoneAfterAKnownUserClearsTheirNameAndPassword() throws Exception {
        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        user.addProperty("userNo", "13912345678");
        user.addProperty("userName", "Wang Fang");
        user.addProperty("userPwd", "pass123");
        server.get().collection("instShieldUsers").add(user);
        EleShieldAddUserActivity add = Robolectric.buildActivity(EleShieldAddUserActivity.class,
                new Intent().putExtra("uuid", "0500000001")).setup().get();
        EditText phone = add.findViewById(R.id.et_1);
        phone.setText("13912345678");
        Inst.awaitText(add.findViewById(R.id.et_2), "Wang Fang");
        phone.setText("13912345679"); // not yet a user: the name and password are typed afresh
        Inst.await(() -> server.get().last("shield/selectUserInfo").value("userNo").equals("13912345679"));
        Actal.settle();
        assertEquals("", ((EditText) add.findViewById(R.id.et_2)).getText().toString());
        assertEquals("", ((EditText) add.findViewById(R.id.et_3)).getText().toString());
        assertEquals(true, add.findViewById(R.id.et_2).isEnabled());
        assertEquals(true, add.findViewById(R.id.et_3).isEnabled());
    }

    @Test
    public void aDeletedShieldLeavesTheListWithItsUsers() throws Exception {
        xdnj.towerlock2.utils.SharePrefrenceUtils.getInstance().setDeleteDeviceLimit("0");
        com.google.gson.JsonObject device = new com.google.gson.JsonObject(); // a voltage device added earlier, with a user
        device.addProperty("shiuuid", "SH7");
        device.addProperty("shino", "0500000007");
        device.addProperty("shitype", 1);
        device.addProperty("companyid", "1001");
        device.addProperty("baseno", "B001");
        server.get().collection("instShields").add(device);
        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        user.addProperty("shiUUID", "SH7");
        user.addProperty("userNo", "13912345678");
        server.get().collection("instShieldUsers").add(user);
        Intent home = new Intent(RuntimeEnvironment.getApplication(), EleShieldListActivity.class).putExtra("from", "HOME");
        RecyclerView fromHome = Robolectric.buildActivity(EleShieldListActivity.class, home).setup().get().findViewById(R.id.swipe_target);
        Inst.await(() -> fromHome.getAdapter() != null && fromHome.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, Inst.row(fromHome, 0).findViewById(R.id.bt_delete).getVisibility()); // no delete from the home screen
        EleShieldListActivity list = Robolectric.buildActivity(EleShieldListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        Inst.row(rv, 0).findViewById(R.id.bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Inst.await(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(list.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.get().collection("instShields").size());
        assertEquals(0, server.get().collection("instShieldUsers").size());
    }
}
