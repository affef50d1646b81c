package xdnj.towerlock2.installworkers2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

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

/** Binding devices to a base: a DTU, an EMCU and an SPC are added on the platform, then reached over BLE; an SPC's sensors are numbered, listed, added and activated; its air conditioners. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindJobTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
        Inst.freshBle();
    }

    @Test
    public void dtuIsAddedThenInitialised() throws Exception {
        FaFbBox dtu = FaFbBox.dtu("DTU-2600000007", "00:11:22:33:44:34");
        DTUBindDetailsActivity a = Robolectric.buildActivity(DTUBindDetailsActivity.class, new Intent()
                .putExtra("base_no", "B001").putExtra("base_name", "Tianhe Tower")).setup().get();
        Inst.click(a, R.id.iv_bind);
        assertEquals(a.getString(R.string._enter_NB), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ed_enter_nb)).setText("1440000000001");
        Inst.click(a, R.id.iv_bind);
        assertEquals(a.getString(R.string.selected_meter_type), ShadowToast.getTextOfLatestToast());
        Inst.pick(a, R.id.rl_meter_types, 1);
        ((EditText) a.findViewById(R.id.tx_terminal_id)).setText("2700000002");
        Inst.click(a, R.id.iv_bind);
        assertEquals(a.getString(R.string.please_enter_right_no), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.tx_terminal_id)).setText("2600000007");
        Inst.click(a, R.id.iv_bind);
        Inst.await(() -> server.get().last("elemeter/addTerminal") != null);
        assertEquals("2", server.get().last("elemeter/addTerminal").value("terminaltypeid"));
        assertEquals("DTU-2600000007", server.get().last("elemeter/addTerminal").value("bluetoothlogo"));
        Inst.await(() -> BleModule.getInstance().isScanning());
        dtu.advertise();
        Inst.await(() -> a.getString(R.string.Initialization_success).equals(ShadowToast.getTextOfLatestToast()));
        // heartbeat intervals from the company's terminal parameters, padded to 4 digits
        String content = new String(dtu.lastContent, "US-ASCII");
        assertTrue(content, content.contains("00600030"));
    }

    @Test
    public void emcuOnADtuPortIsAddedThenInitialised() throws Exception {
        FaFbBox emcu = FaFbBox.emcu("EMCU-0000000013", "00:11:22:33:44:39");
        EMCUBindDetailsActivity a = Robolectric.buildActivity(EMCUBindDetailsActivity.class, new Intent()
                .putExtra("base_no", "B001").putExtra("base_num", "GZ-001")).setup().get();
        Inst.click(a, R.id.iv_bind);
        assertEquals(a.getString(R.string.please_select_dtu), ShadowToast.getTextOfLatestToast());
        Inst.pick(a, R.id.ll_select_dtu, 0);
        ((EditText) a.findViewById(R.id.et_emcu_no)).setText("0000000013");
        Inst.pick(a, R.id.ll_select_emcu_type, 1);
        Inst.click(a, R.id.iv_bind);
        assertEquals("请选择DTU端口号", ShadowToast.getTextOfLatestToast());
        Inst.pick(a, R.id.ll_select_dtu_port, 2);
        Inst.click(a, R.id.iv_bind);
        Inst.await(() -> BleModule.getInstance().isScanning());
        assertEquals("T2", server.get().last("elemeter/addEle").value("terminaluuid"));
        assertEquals("3", server.get().last("elemeter/addEle").value("portseq"));
        assertEquals("2", server.get().last("elemeter/addEle").value("emcutype"));
        emcu.advertise();
        Inst.await(() -> a.getString(R.string.init_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(a.getString(R.string.current_meter), ((TextView) a.findViewById(R.id.tv_emcu_type)).getText().toString());

        Inst.click(a, R.id.iv_add_load); // a load on the EMCU, then its cell
        Dialog load = ShadowDialog.getShownDialogs().stream().filter(x -> x instanceof xdnj.towerlock2.installworkers2.dialog.AddEmcuLoadDialog).findFirst().get();
        Actal.openPicker(load.findViewById(R.id.text_equipment_type));
        Actal.pick(1);
        ((EditText) load.findViewById(R.id.ed_devicenameener)).setText("Fan 2");
        ((EditText) load.findViewById(R.id.ed_devicepower)).setText("60");
        ((EditText) load.findViewById(R.id.ed_devicevoltage)).setText("220");
        load.findViewById(R.id.bnt_addload_ok).performClick();
        Inst.await(() -> a.getString(R.string.add_success).equals(ShadowToast.getTextOfLatestToast()));
        ListView loads = a.findViewById(R.id.lv_load_info);
        Inst.await(() -> loads.getAdapter() != null && loads.getAdapter().getCount() == 1);
        TextView cell = loads.getAdapter().getView(0, null, loads).findViewById(R.id.tv_housing);
        cell.performClick();
        Intent housing = shadowOf(a).getNextStartedActivity();
        assertEquals(BindHousingActivity.class.getName(), housing.getComponent().getClassName());
        assertEquals(server.get().collection("loads").get(1).getAsJsonObject().get("loaduuid").getAsString(), housing.getStringExtra("uuid"));
    }


    /** An added EMCU's details stay shown when the screen comes back (from its cell's screen, say). */
    @Test
    public void anAddedEmcuStaysShownWhenTheScreenResumes() throws Exception {
        org.robolectric.android.controller.ActivityController<EMCUBindDetailsActivity> c = Robolectric.buildActivity(EMCUBindDetailsActivity.class,
                new Intent().putExtra("base_no", "B001").putExtra("base_num", "GZ-001")).setup();
        EMCUBindDetailsActivity a = c.get();
        Inst.pick(a, R.id.ll_select_dtu, 0);
        ((EditText) a.findViewById(R.id.et_emcu_no)).setText("0000000013");
        Inst.pick(a, R.id.ll_select_emcu_type, 1);
        Inst.pick(a, R.id.ll_select_dtu_port, 2);
        Inst.click(a, R.id.iv_bind);
        Inst.await(() -> a.getString(R.string.add_success).equals(ShadowToast.getTextOfLatestToast()));
        c.pause().resume();
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.ll_device_info).getVisibility());
    }

    @Test
    public void spcIsAddedThenTestedOverBle() throws Exception {
        FaFbBox spc = FaFbBox.spc("SPC-0000000015", "00:11:22:33:44:38");
        SPCBindDetailsActivity a = Robolectric.buildActivity(SPCBindDetailsActivity.class, new Intent()
                .putExtra("base_no", "B001").putExtra("base_num", "GZ-001")).setup().get();
        Inst.click(a, R.id.iv_bind);
        assertEquals(a.getString(R.string.please_select_dtu), ShadowToast.getTextOfLatestToast());
        Inst.pick(a, R.id.ll_select_dtu, 0);
        ((EditText) a.findViewById(R.id.et_emcu_no)).setText("0000000015");
        Inst.click(a, R.id.iv_bind);
        Inst.await(() -> BleModule.getInstance().isScanning());
        assertEquals("T2", server.get().last("spc/addSpc").value("terminalUUID"));
        // the details of the SPC just added, under the id the server made: its DTU, not yet reporting
        assertEquals("2600000002", ((TextView) a.findViewById(R.id.tx_dtu)).getText().toString());
        assertEquals(a.getString(R.string.sac_unline), ((TextView) a.findViewById(R.id.tv_stutas)).getText().toString());
        spc.advertise();
        Inst.await(() -> a.getString(R.string.ble_connect_success).equals(ShadowToast.getTextOfLatestToast()));
        Inst.click(a, R.id.bt_test);
        Inst.await(() -> a.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0x1F, spc.requests().get(spc.requests().size() - 1)[2] & 0xFF);
    }

    @Test
    public void spcSensorGetsTheNextNumberAndSensorsAreListedForActivation() throws Exception {
        JsonObject fitted = new JsonObject(); // a sensor fitted earlier on the SPC's terminal
        fitted.addProperty("spcuuid", "P1");
        fitted.addProperty("terminaluuid", "T2");
        fitted.addProperty("seq", 140);
        fitted.addProperty("sentype", 1);
        fitted.addProperty("contchannelid", "3");
        server.get().collection("spcSensors").add(fitted);
        SPCBindDetailsActivity a = Robolectric.buildActivity(SPCBindDetailsActivity.class, new Intent()
                .putExtra("base_no", "B001").putExtra("base_num", "GZ-001").putExtra("id", "P1")).setup().get();
        Inst.await(() -> "0000000005".equals(((EditText) a.findViewById(R.id.et_emcu_no)).getText().toString()));
        Inst.click(a, R.id.iv_add_sensor);
        Dialog add = ShadowDialog.getLatestDialog();
        assertEquals("T2", server.get().last("spc/getSpcSensorMaxSeq").value("terminaluuid"));
        TextView number = add.findViewById(R.id.tv_get_num);
        Inst.await(() -> {
            add.findViewById(R.id.tv_select_type).performClick();
            Actal.pick(0);
            return "141".equals(number.getText().toString());
        });

        Inst.click(a, R.id.bt_sensor);
        ActiveSpcSensorActivity list = Robolectric.buildActivity(ActiveSpcSensorActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("140", ((TextView) Inst.row(rv, 1).findViewById(R.id.tv_seq)).getText().toString());
    }

    private SPCBindDetailsActivity boundSpc() throws Exception {
        SPCBindDetailsActivity a = Robolectric.buildActivity(SPCBindDetailsActivity.class, new Intent()
                .putExtra("base_no", "B001").putExtra("base_num", "GZ-001").putExtra("id", "P1")).setup().get();
        Inst.await(() -> "0000000005".equals(((EditText) a.findViewById(R.id.et_emcu_no)).getText().toString()));
        return a;
    }

    /** An SPC's air conditioner: wind sensors numbered from 192, a picture; it shows on the SPC, and the next one is numbered after it. */
    @Test
    public void anAirConditionerIsAddedToTheSpcWithItsWindSensors() throws Exception {
        SPCBindDetailsActivity a = boundSpc();
        Inst.click(a, R.id.iv_add_load);
        Dialog add = ShadowDialog.getLatestDialog();
        TextView in = add.findViewById(R.id.tx_in_num);
        Inst.await(() -> {
            add.findViewById(R.id.iv_get1).performClick();
            return "192".equals(in.getText().toString());
        });
        add.findViewById(R.id.iv_get2).performClick();
        Inst.row(add.findViewById(R.id.recycler_image), 0).performClick();
        Actal.takePhoto(a, tmp.newFile("kt.png"));
        ((EditText) add.findViewById(R.id.tx_device_id)).setText("KT1");
        add.findViewById(R.id.btn_ok).performClick();
        ListView loads = a.findViewById(R.id.lv_load_info);
        Inst.await(() -> loads.getAdapter() != null && loads.getAdapter().getCount() == 1);
        assertEquals(a.getString(R.string.Equipment_number) + "KT1",
                ((TextView) loads.getAdapter().getView(0, null, loads).findViewById(R.id.tv_num)).getText().toString());
        JsonObject kt = server.get().collection("spcKtSensors").get(0).getAsJsonObject();
        assertEquals(193, kt.get("outwindseq").getAsInt());
        assertTrue(kt.get("img").getAsString().startsWith("controlled/"));

        Inst.click(a, R.id.iv_add_load);
        Dialog next = ShadowDialog.getLatestDialog();
        TextView nextIn = next.findViewById(R.id.tx_in_num);
        Inst.await(() -> {
            next.findViewById(R.id.iv_get1).performClick();
            return !"".equals(nextIn.getText().toString());
        });
        assertEquals("194", nextIn.getText().toString());
    }

    /** A temperature sensor added to the SPC shows on it, then is activated over BLE with its serial number. */
    @Test
    public void aSensorIsAddedThenActivatedOverBle() throws Exception {
        FaFbBox spc = FaFbBox.spc("SPC-0000000005", "00:11:22:33:44:38");
        SPCBindDetailsActivity a = boundSpc();
        spc.advertise();
        Inst.await(() -> a.getString(R.string.ble_connect_success).equals(ShadowToast.getTextOfLatestToast()));
        Inst.click(a, R.id.iv_add_sensor);
        Dialog add = ShadowDialog.getLatestDialog();
        TextView number = add.findViewById(R.id.tv_get_num);
        Inst.await(() -> {
            add.findViewById(R.id.tv_select_type).performClick();
            Actal.pick(1); // indoor
            return "130".equals(number.getText().toString());
        });
        add.findViewById(R.id.rl_select_do_num).performClick();
        Actal.pick(1);
        add.findViewById(R.id.bnt_ok).performClick();
        ListView sensors = a.findViewById(R.id.lv_sensor_info);
        Inst.await(() -> sensors.getAdapter() != null && sensors.getAdapter().getCount() == 2);
        assertEquals(a.getString(R.string.in_door_sensor) + "130",
                ((TextView) sensors.getAdapter().getView(1, null, sensors).findViewById(R.id.tv_num)).getText().toString());
        Link link = new Link();
        org.greenrobot.eventbus.EventBus.getDefault().register(link);
        spc.advertise(); // the reloaded details connect again
        Inst.await(() -> link.up);

        Inst.click(a, R.id.bt_sensor);
        ActiveSpcSensorActivity list = Robolectric.buildActivity(ActiveSpcSensorActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        android.view.View row = Inst.row(rv, 1);
        ((EditText) row.findViewById(R.id.et_sn)).setText("SN00000130");
        row.findViewById(R.id.iv_stutas).performClick();
        Inst.await(() -> list.getString(R.string.active_success).equals(ShadowToast.getTextOfLatestToast())
                && !Inst.row(rv, 1).findViewById(R.id.et_sn).isEnabled());
        assertEquals("SN00000130", ((EditText) Inst.row(rv, 1).findViewById(R.id.et_sn)).getText().toString());
    }

    /** Notes BleModule's "setLisSuc" (the link is up). */
    public static class Link {
        volatile boolean up;

        @org.greenrobot.eventbus.Subscribe
        public void on(xdnj.towerlock2.common.MessageEvent e) {
            up |= "setLisSuc".equals(String.valueOf(e.getMessage()));
        }
    }
}
