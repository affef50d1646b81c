package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.DeviceRoutes;
import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.FaFbBox;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** The BLE meter terminal: a terminal with no meters is initialised over BLE, then its signal is read back; changing it; deleting a meter. */
@RunWith(RobolectricTestRunner.class)
public class MeterManagerNewActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private long count(String path) {
        return server.get().requests().stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void initialisesAnEmptyTerminalAndShowsItsSignal() throws Exception {
        Actal.signIn();
        SharePrefrenceUtils.getInstance().setUUID("tu-0002");
        FaFbBox terminal = FaFbBox.meter("EMDTU-0000005678", "00:11:22:33:46:33");
        Actal.freshBle();
        MeterManagerNewActivity a = terminal("0000005678");
        terminal.advertise(); // the screen scans through BluetoothLeScanner
        Actal.await(() -> a.getString(R.string.Initialization_success).equals(Actal.toast()));
        assertEquals("EMdt5678", new String(terminal.rootKey));
        assertEquals("tu-0002", server.get().last("elemeter/getEleListByTerminalno").value("terminaluuid"));
        Actal.click(a.findViewById(R.id.btn_ok));
        TextView sign = a.findViewById(R.id.tx_sign);
        Actal.awaitText(sign, a.getString(R.string.low));
    }

    /** A terminal (tu-0003, 0000005600) of base B001 holding two meters, as an earlier install left it. */
    private void terminalWithTwoMeters() {
        JsonObject t = new JsonObject();
        t.addProperty("companyId", "1001");
        t.addProperty("terminaluuid", "tu-0003");
        t.addProperty("terminalno", "0000005600");
        t.addProperty("baseno", "B001");
        server.get().collection("readingTerminals").add(t);
        for (int i = 1; i <= 2; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("eleid", "E-560" + i);
            m.addProperty("eleno", "10000000000" + i);
            m.addProperty("eleaddr", "10000000000" + i);
            m.addProperty("terminaluuid", "tu-0003");
            m.addProperty("terminalno", "0000005600");
            m.addProperty("serialportseq", i);
            server.get().collection("terminalMeters").add(m);
        }
        SharePrefrenceUtils.getInstance().setUUID("tu-0003");
    }

    /** Changing a terminal that holds two meters: both are entered on the new one, then the change is sent once and kept. */
    @Test
    public void changingATerminalWithTwoMetersSendsTheChangeOnce() throws Exception {
        Actal.signIn();
        terminalWithTwoMeters();
        server.get().handler("elemeter/updateTerminal", (req, s) -> { // slower than the terminal
            try { Thread.sleep(500); } catch (InterruptedException e) { throw new AssertionError(e); }
            return DeviceRoutes.updateTerminal(req, s);
        });
        FaFbBox terminal = FaFbBox.meter("EMDTU-0000005679", "00:11:22:33:46:34");
        SharePrefrenceUtils.getInstance().setBluetoothLogo(terminal.name); // as MeterTerminalActivity leaves it
        Actal.freshBle();
        Intent i = new Intent().putExtra("meterId", "0000005679").putExtra("baseNo", "B001")
                .putExtra("bluetoothlogo", terminal.name).putExtra("chage", true).putExtra("nbsimno", "1440000000001");
        Robolectric.buildActivity(MeterManagerNewActivity.class, i).setup();
        terminal.advertise();
        Actal.await(() -> count("elemeter/getEleListByTerminalno") == 2); // reloaded after the change
        Actal.settle();
        assertEquals(1, count("elemeter/updateTerminal"));
        JsonObject changed = server.get().collection("readingTerminals").get(server.get().collection("readingTerminals").size() - 1).getAsJsonObject();
        assertEquals("0000005679", changed.get("terminalno").getAsString());
        assertEquals("1440000000001", changed.get("nbsimno").getAsString());
        assertEquals("EMDTU-0000005679", changed.get("bluetoothlogo").getAsString());
    }

    @Test
    public void aDeletedMeterLeavesTheTerminalsList() throws Exception {
        Actal.signIn();
        terminalWithTwoMeters();
        Actal.freshBle();
        ListView meters = terminal("0000005600").findViewById(R.id.meter_listview);
        Actal.await(() -> meters.getAdapter().getCount() == 2);
        Actal.row(meters, 0).findViewById(R.id.deleted).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Actal.await(() -> meters.getAdapter().getCount() == 1);
        assertEquals("100000000002", ((TextView) Actal.row(meters, 0).findViewById(R.id.tx_meterid)).getText().toString());
    }

    /** The EMCU E1 on DTU T2 (2600000002): the terminal's row shows its address, type, model, current and vendor. */
    @Test
    public void anEmcuOnTheTerminalFillsItsRow() throws Exception {
        Actal.signIn();
        SharePrefrenceUtils.getInstance().setUUID("T2");
        Actal.freshBle();
        ListView meters = terminal("2600000002").findViewById(R.id.meter_listview);
        Actal.await(() -> meters.getAdapter().getCount() == 1);
        android.view.View row = Actal.row(meters, 0);
        assertEquals("0000000003", ((TextView) row.findViewById(R.id.tx_meterid)).getText().toString());
        assertEquals("EMCU", ((TextView) row.findViewById(R.id.tx_meter_type)).getText().toString());
        assertEquals("Current meter", ((TextView) row.findViewById(R.id.tx_meter_model)).getText().toString());
        assertEquals("0.0", ((TextView) row.findViewById(R.id.tx_electrics)).getText().toString());
        assertEquals("China Mobile", ((TextView) row.findViewById(R.id.tx_operator)).getText().toString());
    }

    /** Opens terminal EMDTU-no of base B001 for viewing (not changing it). */
    private static MeterManagerNewActivity terminal(String no) {
        return Robolectric.buildActivity(MeterManagerNewActivity.class, new Intent().putExtra("meterId", no).putExtra("baseNo", "B001")
                .putExtra("bluetoothlogo", "EMDTU-" + no).putExtra("chage", false)).setup().get();
    }
}
