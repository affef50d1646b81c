package xdnj.towerlock2.InstalWorkers.sac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.devices.FaFbBox;

/**
 * Binding a scanned SAC (its number ends with its DO channel count) to a base, then its details; the details screen
 * initialising it over BLE; a used channel's air conditioners, adding one; activating the next channel; deleting a SAC.
 */
@RunWith(RobolectricTestRunner.class)
public class BindSacJobTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
    }

    @Test
    public void scannedSacIsBoundOnceAndOpensItsDetails() throws Exception {
        BindSacActivity a = bind("360000567804");
        assertEquals("3600005678", ((TextView) a.findViewById(R.id.tx_device_id)).getText().toString());
        assertEquals("4", ((TextView) a.findViewById(R.id.tx_do)).getText().toString());
        Inst.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(SacDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3600005678", details.getStringExtra("SAC_ID"));
        assertEquals("4", server.get().last("sac/addSacInfo").value("maxchannel"));
        assertEquals("B002", server.get().last("sac/addSacInfo").value("baseno"));

        Inst.freshBle();
        SacDetailsActivity d = Robolectric.buildActivity(SacDetailsActivity.class, details).setup().get();
        Inst.awaitText(d.findViewById(R.id.tx_sac_id), "3600005678");
        assertEquals("Haizhu Tower", ((TextView) d.findViewById(R.id.tx_base_name)).getText().toString());
        assertEquals("Haizhu District", ((TextView) d.findViewById(R.id.tx_area)).getText().toString());
        assertEquals(LocalDate.now().toString(), ((TextView) d.findViewById(R.id.tx_install_date)).getText().toString().substring(0, 10));

        bind("360000123402");
        Inst.await(() -> "设备已存在".equals(ShadowToast.getTextOfLatestToast()));
        // the SAC already bound shows when it was installed and last online, and its used output channel
        Inst.freshBle();
        SacDetailsActivity held = Robolectric.buildActivity(SacDetailsActivity.class, new Intent().putExtra("SAC_ID", "3600001234")).setup().get();
        Inst.awaitText(held.findViewById(R.id.tx_install_date), "2025-12-01 10:00:00");
        assertEquals("2025-12-17 08:00:00", ((TextView) held.findViewById(R.id.tx_update_date)).getText().toString());
        assertEquals("SAC-360000123402", ((TextView) held.findViewById(R.id.tx_ble_name)).getText().toString());
        ((ViewGroup) ((ViewGroup) held.findViewById(R.id.tb_do)).getChildAt(0)).getChildAt(0).performClick();
        RecyclerView units = Robolectric.buildActivity(BeControlledListActivity.class, shadowOf(held).getNextStartedActivity()).setup().get().findViewById(R.id.rv);
        Inst.await(() -> units.getAdapter() != null && units.getAdapter().getItemCount() == 1);
        assertEquals("AC1", ((TextView) Inst.row(units, 0).findViewById(R.id.tx_device_id)).getText().toString());
    }

    @Test
    public void detailsScreenFindsTheSacByItsNameAndInitialisesIt() throws Exception {
        Inst.freshBle();
        FaFbBox sac = FaFbBox.sac("SAC-360000432104", "00:11:22:33:44:37");
        SacDetailsActivity a = Robolectric.buildActivity(SacDetailsActivity.class, new Intent().putExtra("SAC_ID", "3600004321")).setup().get();
        Inst.await(() -> BleModule.getInstance().isScanning());
        sac.advertise(); // the screen scans through BluetoothLeScanner
        Inst.await(() -> ShadowToast.showedToast(a.getString(R.string.init_success)));
        assertEquals("SAC-360000432104", ((TextView) a.findViewById(R.id.tx_ble_name)).getText().toString());
    }

    @Test
    public void aUsedChannelListsItsAirConditioners() throws Exception {
        JsonObject ac = new JsonObject(); // a second unit on channel 1
        ac.addProperty("sacuuid", "S9");
        ac.addProperty("contNo", "AC7");
        ac.addProperty("conttype", 1);
        ac.addProperty("contchannelid", 1);
        server.get().collection("sacControlled").add(ac);
        Inst.freshBle();
        SacDetailsActivity d = Robolectric.buildActivity(SacDetailsActivity.class, new Intent().putExtra("SAC_ID", "3600004321")).setup().get();
        Inst.awaitText(d.findViewById(R.id.tx_sac_id), "3600004321");
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) d.findViewById(R.id.tb_do)).getChildAt(0);
        firstRow.getChildAt(1).performClick();
        BeControlledListActivity list = Robolectric.buildActivity(BeControlledListActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("AC7", ((TextView) Inst.row(rv, 1).findViewById(R.id.tx_device_id)).getText().toString());
        assertEquals("1", server.get().last("sac/getAirconditionList").value("contChannelId"));
    }

    @Test
    public void theNextChannelIsActivatedOnTheSacThenCountsAsUsed() throws Exception {
        Inst.freshBle();
        FaFbBox sac = FaFbBox.sac("SAC-360000432104", "00:11:22:33:44:37");
        SacDetailsActivity d = Robolectric.buildActivity(SacDetailsActivity.class, new Intent().putExtra("SAC_ID", "3600004321")).setup().get();
        Inst.await(() -> BleModule.getInstance().isScanning());
        sac.advertise();
        Inst.await(() -> ShadowToast.showedToast(d.getString(R.string.init_success)));
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) d.findViewById(R.id.tb_do)).getChildAt(0);
        firstRow.getChildAt(2).performClick(); // channels 0 and 1 are used
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Inst.await(() -> shadowOf(d).peekNextStartedActivity() != null);
        assertEquals("2", shadowOf(d).getNextStartedActivity().getStringExtra("doNum"));
        for (com.google.gson.JsonElement e : server.get().collection("instSacs")) {
            if ("S9".equals(e.getAsJsonObject().get("sacuuid").getAsString())) assertEquals(3, e.getAsJsonObject().get("usedchannel").getAsInt());
        }

        Inst.freshBle();
        SacDetailsActivity again = Robolectric.buildActivity(SacDetailsActivity.class, new Intent().putExtra("SAC_ID", "3600004321")).setup().get();
        Inst.awaitText(again.findViewById(R.id.tx_sac_id), "3600004321");
        ((ViewGroup) ((ViewGroup) again.findViewById(R.id.tb_do)).getChildAt(0)).getChildAt(2).performClick();
        assertEquals(BeControlledListActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAirConditionerIsAddedToAChannelWithItsPicture() throws Exception {
        BeControlledListActivity list = Robolectric.buildActivity(BeControlledListActivity.class, new Intent()
                .putExtra("sacuuid", "S9").putExtra("doNum", "1").putExtra("sacNo", "3600004321")).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        Inst.click(list, R.id.right);
        Dialog add = ShadowDialog.getLatestDialog();
        Inst.row(add.findViewById(R.id.recycler_image), 0).performClick();
        Actal.takePhoto(list, tmp.newFile("ac.png"));
        ((EditText) add.findViewById(R.id.tx_device_id)).setText("AC9");
        ((EditText) add.findViewById(R.id.tx_in_num)).setText("2"); // the in-wind sensor of AC1
        ((EditText) add.findViewById(R.id.tx_out_num)).setText("5");
        add.findViewById(R.id.btn_ok).performClick();
        Inst.await(() -> list.getString(R.string.sensor_no_exited).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.tx_in_num)).setText("4");
        add.findViewById(R.id.btn_ok).performClick();
        Inst.await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("AC9", ((TextView) Inst.row(rv, 1).findViewById(R.id.tx_device_id)).getText().toString());
        JsonObject added = server.get().collection("sacControlled").get(server.get().collection("sacControlled").size() - 1).getAsJsonObject();
        String img = added.get("img").getAsString();
        assertTrue(img, server.get().collection("pictures").toString().contains("\"fileUrl\":\"" + img + "\""));
    }

    @Test
    public void aDeletedSacLeavesTheList() throws Exception {
        xdnj.towerlock2.utils.SharePrefrenceUtils.getInstance().setDeleteDeviceLimit("0");
        Inst.freshBle();
        SacListActivity a = Robolectric.buildActivity(SacListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        Inst.await(() -> rv.getAdapter().getItemCount() == 2);
        Inst.row(rv, 0).findViewById(R.id.change).performClick();
        Inst.await(() -> server.get().last("sac/deleteSacInfo") != null);
        xdnj.towerlock2.activity.Actal.settle();
        assertEquals(1, rv.getAdapter().getItemCount()); // at once, before a refresh
        assertEquals("3600004321", ((TextView) Inst.row(rv, 0).findViewById(R.id.tx_sac)).getText().toString());
        a.onRefresh();
        Inst.await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("3600004321", ((TextView) Inst.row(rv, 0).findViewById(R.id.tx_sac)).getText().toString());
        assertEquals("Tianhe District", ((TextView) Inst.row(rv, 0).findViewById(R.id.area)).getText().toString());
    }

    private static BindSacActivity bind(String scanned) throws Exception {
        BindSacActivity a = Robolectric.buildActivity(BindSacActivity.class, new Intent().putExtra("SAC_ID", scanned)).setup().get();
        Inst.click(a, R.id.bnt_addenergy_ok);
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        Inst.click(a, R.id.ll_select_area);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), BindSacActivity.RESULT_CODE, Inst.area("440105", "Haizhu District"));
        Inst.click(a, R.id.ll_select_base);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), BindSacActivity.SELECTBASE_RESULT_CODE, Inst.base("B002", "Haizhu Tower"));
        Inst.click(a, R.id.bnt_addenergy_ok);
        return a;
    }
}
