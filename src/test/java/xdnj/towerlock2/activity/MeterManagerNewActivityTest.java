package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.FaFbBox;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** The BLE meter terminal: a terminal with no meters is initialised over BLE, then its signal is read back. */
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
        Intent i = new Intent().putExtra("meterId", "0000005678").putExtra("baseNo", "B001")
                .putExtra("bluetoothlogo", terminal.name).putExtra("chage", false);
        MeterManagerNewActivity a = Robolectric.buildActivity(MeterManagerNewActivity.class, i).setup().get();
        terminal.advertise(); // the screen scans through BluetoothLeScanner
        Actal.await(() -> a.getString(R.string.Initialization_success).equals(Actal.toast()));
        assertEquals("EMdt5678", new String(terminal.rootKey));
        assertEquals("tu-0002", server.get().last("elemeter/getEleListByTerminalno").value("terminaluuid"));
        Actal.click(a.findViewById(R.id.btn_ok));
        TextView sign = a.findViewById(R.id.tx_sign);
        Actal.awaitText(sign, a.getString(R.string.low));
    }

    /** Changing a terminal that holds two meters: both are entered on the new one, then the change is sent once. */
    @Test
    public void changingATerminalWithTwoMetersSendsTheChangeOnce() throws Exception {
        Actal.signIn();
        SharePrefrenceUtils.getInstance().setUUID("tu-0003");
        server.get().route("elemeter/getEleListByTerminalno", "{op:fixed,data:{elemeterInfoList:["
                + "{eleno:'100000000001',serialportseq:1},{eleno:'100000000002',serialportseq:2}]}}");
        server.get().handler("elemeter/updateTerminal", (req, s) -> { // slower than the terminal
            try { Thread.sleep(500); } catch (InterruptedException e) { throw new AssertionError(e); }
            return java.util.Collections.singletonMap("result", "0");
        });
        FaFbBox terminal = FaFbBox.meter("EMDTU-0000005679", "00:11:22:33:46:34");
        Actal.freshBle();
        Intent i = new Intent().putExtra("meterId", "0000005679").putExtra("baseNo", "B001")
                .putExtra("bluetoothlogo", terminal.name).putExtra("chage", true).putExtra("nbsimno", "1440000000001");
        Robolectric.buildActivity(MeterManagerNewActivity.class, i).setup();
        terminal.advertise();
        Actal.await(() -> count("elemeter/getEleListByTerminalno") == 2); // reloaded after the change
        Actal.settle();
        assertEquals(1, count("elemeter/updateTerminal"));
        assertEquals("1440000000001", server.get().last("elemeter/updateTerminal").value("nbsimno"));
    }
}
