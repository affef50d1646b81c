package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bletooth.BleBench;
import xdnj.towerlock2.devices.FaFbBox;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** Adding a meter to a meter terminal: its scanned number is checked, written to the terminal over BLE, then saved and shown in the terminal's rows and the meter list; it is not taken twice; replacing one. */
@RunWith(RobolectricTestRunner.class)
public class AddMeterNewActivityTest extends BleBench {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
        EventBus.getDefault().register(this);
        SharePrefrenceUtils.getInstance().setUUID("tu-0001");
    }

    @Test
    public void writesTheMeterToTheTerminalThenSavesIt() throws Exception {
        SharePrefrenceUtils.getInstance().setUUID("U1"); // Tower North's terminal, its port 1 taken by EM-1001
        FaFbBox terminal = FaFbBox.meter("EMDTU-0000000001", "00:11:22:33:45:33");
        connect(terminal, 33);
        ArrayList<Integer> used = new ArrayList<>();
        used.add(1);
        Intent i = new Intent().putExtra("chage", "no").putExtra("baseNo", "B9001")
                .putExtra("bluetoothlogo", terminal.name).putIntegerArrayListExtra("list", used);
        AddMeterNewActivity a = Robolectric.buildActivity(AddMeterNewActivity.class, i).setup().get();
        typeScanned(a, "100000000009");
        Actal.await(() -> "100000000009".equals(((TextView) a.findViewById(R.id.tv_barcode)).getText().toString()));
        Actal.await(() -> server.get().last("elemeter/getEleType") != null);
        Actal.settle();
        Actal.openPicker(a.findViewById(R.id.rl_operator));
        Actal.pick(1);
        pickModelAndType(a);
        ((EditText) a.findViewById(R.id.ed_enter_current)).setText("5");
        ((EditText) a.findViewById(R.id.ed_input)).setText("12.5");
        ((EditText) a.findViewById(R.id.ed_input_ele_mul)).setText("1");
        a.findViewById(R.id.btn_ok).performClick();
        Actal.await(() -> server.get().last("elemeter/addEle") != null);
        PlatformServer.Received r = server.get().last("elemeter/addEle");
        assertEquals("100000000009", r.value("eleno"));
        assertEquals("8", r.value("vendorid"));
        assertEquals("11", r.value("eletype"));
        assertEquals("21", r.value("elespec"));
        assertEquals("U1", r.value("terminaluuid"));
        Actal.await(a::isFinishing);
        assertEquals(a.getString(R.string.add_success), Actal.toast());

        AddMeterNewActivity next = Robolectric.buildActivity(AddMeterNewActivity.class, i).setup().get();
        typeScanned(next, "100000000009");
        Actal.await(() -> "Meter already exists. Please reselect the device".equals(Actal.toast()));

        // the terminal's rows and the company's meter list show it with what was picked
        Actal.freshBle();
        MeterManagerNewActivity rows = Robolectric.buildActivity(MeterManagerNewActivity.class, new Intent().putExtra("meterId", "0000000001")
                .putExtra("baseNo", "B9001").putExtra("bluetoothlogo", terminal.name).putExtra("chage", false)).setup().get();
        ListView onTerminal = rows.findViewById(R.id.meter_listview);
        Actal.await(() -> onTerminal.getAdapter().getCount() == 2);
        assertEquals("DDS-1", text(Actal.row(onTerminal, 1), R.id.tx_meter_type));
        assertEquals("China Telecom", text(Actal.row(onTerminal, 1), R.id.tx_operator));
        assertEquals(2, server.get().collection("terminalMeters").get(server.get().collection("terminalMeters").size() - 1)
                .getAsJsonObject().get("serialportseq").getAsInt()); // the port the meter was written to
        SharePrefrenceUtils.getInstance().saveUserInfo("{\"bluetoothlist\":[],\"companyId\":\"1001\",\"roleList\":[]}");
        MeterManagementActivity list = Robolectric.buildActivity(MeterManagementActivity.class).setup().get();
        RecyclerView meters = list.findViewById(R.id.swipe_target);
        Actal.await(() -> meters.getAdapter().getItemCount() == 3);
        assertEquals("Tower North", text(Actal.row(meters, 2), R.id.machine_name));
        Actal.row(meters, 2).findViewById(R.id.rl_meter).performClick();
        android.view.View d = Robolectric.buildActivity(ElectricMeterDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        assertEquals("DDS-1", text(d, R.id.tx_meter_model));
        assertEquals("Single phase", text(d, R.id.tx_meter_type));
        assertEquals("5.0(A)", text(d, R.id.tx_electricity));
        assertEquals("0.65", text(d, R.id.tx_price));
        assertEquals("0000000001", text(d, R.id.tx_meterId));
        assertEquals(19, text(d, R.id.tx_installation_time).length()); // yyyy-MM-dd HH:mm:ss
    }

    /** Replacing a terminal's meter (its row's change button): the new meter is written to the terminal's slot, then takes the old one's place. */
    @Test
    public void replacesAMeterOfTheTerminal() throws Exception {
        JsonObject old = new JsonObject(); // a meter fitted on the terminal earlier
        old.addProperty("eleid", "E-77");
        old.addProperty("eleno", "100000000007");
        old.addProperty("eleaddr", "100000000007");
        old.addProperty("terminaluuid", "tu-0001");
        old.addProperty("terminalno", "0000001235");
        old.addProperty("serialportseq", 1);
        old.addProperty("vendorid", 5);
        old.addProperty("vendorName", "China Mobile");
        server.get().collection("terminalMeters").add(old);
        FaFbBox terminal = FaFbBox.meter("EMDTU-0000001235", "00:11:22:33:45:35");
        Actal.freshBle();
        MeterManagerNewActivity meters = Robolectric.buildActivity(MeterManagerNewActivity.class, new Intent().putExtra("meterId", "0000001235")
                .putExtra("baseNo", "B001").putExtra("bluetoothlogo", terminal.name).putExtra("chage", false)).setup().get();
        terminal.advertise(); // the screen connects to its terminal
        Actal.await(() -> events.contains("setLisSuc"));
        ListView rows = meters.findViewById(R.id.meter_listview);
        Actal.await(() -> rows.getAdapter().getCount() == 1);
        Actal.row(rows, 0).findViewById(R.id.chage).performClick();
        AddMeterNewActivity a = Robolectric.buildActivity(AddMeterNewActivity.class, shadowOf(meters).getNextStartedActivity()).setup().get();
        typeScanned(a, "100000000017");
        Actal.await(() -> "100000000017".equals(((TextView) a.findViewById(R.id.tv_barcode)).getText().toString()));
        Actal.await(() -> server.get().last("elemeter/getEleType") != null);
        Actal.settle();
        pickModelAndType(a);
        ((EditText) a.findViewById(R.id.ed_enter_current)).setText("10");
        a.findViewById(R.id.btn_ok).performClick();
        Actal.await(a::isFinishing);
        assertEquals(a.getString(R.string.success), Actal.toast());
        assertEquals("100000000017", old.get("eleno").getAsString());
        assertEquals(11, old.get("eletype").getAsInt());
    }

    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Picks the first meter model, then, once its specifications are read, the first meter type. */
    private void pickModelAndType(AddMeterNewActivity a) throws Exception {
        Actal.openPicker(a.findViewById(R.id.rl_meter_model));
        Actal.pick(0);
        Actal.await(() -> server.get().last("elemeter/getEleSpec") != null);
        Actal.settle();
        Actal.openPicker(a.findViewById(R.id.rl_meter_type));
        Actal.pick(0);
    }

    /** Opens the screen's scanner and types the code under the camera view, as when a code does not scan. */
    private static void typeScanned(AddMeterNewActivity a, String code) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Actal.click(a.findViewById(R.id.saoma_area));
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) scan.findViewById(R.id.et_code)).setText(code);
        Actal.click(scan.findViewById(R.id.bt_ok));
    }
}
