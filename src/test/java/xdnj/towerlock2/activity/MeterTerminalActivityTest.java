package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.R;
import xdnj.towerlock2.discover.BaseListBean;

/** The meter terminal job: a scanned, unregistered terminal is bound to the picked base with its NB number and type, then shows as bound. */
@RunWith(RobolectricTestRunner.class)
public class MeterTerminalActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void bindsAScannedTerminalToThePickedBase() throws Exception {
        Actal.signIn();
        Intent scan = new Intent().putExtra("result", "12345678").putExtra("TAG", "BIND");
        MeterTerminalActivity a = bindToTowerNorth(scan);
        Actal.await(() -> a.getString(R.string.bind_success).equals(Actal.toast()));
        PlatformServer.Received r = server.get().last("elemeter/addTerminal");
        assertEquals("12345678", r.value("terminalno"));
        assertEquals("B001", r.value("baseno"));
        assertEquals("EMDTU-12345678", r.value("bluetoothlogo"));
        assertEquals("1440012345678", r.value("nbsimno"));
        assertEquals("2", r.value("terminaltypeid"));
        assertEquals("Tower North", ((android.widget.TextView) a.findViewById(R.id.machine_room)).getText().toString());

        // scanned again, it is the bound terminal: its NB card and type
        MeterTerminalActivity again = Robolectric.buildActivity(MeterTerminalActivity.class, scan).setup().get();
        Actal.awaitText(again.findViewById(R.id.ed_enter_nb), "1440012345678");
        assertEquals("DTU-02", ((android.widget.TextView) again.findViewById(R.id.tx_enter_type)).getText().toString());
    }

    @Test
    public void rebindSendsTheTerminalNumberWithoutTheBindMarker() throws Exception {
        Actal.signIn();
        Intent scan = new Intent().putExtra("result", "12345678BIND_");
        MeterTerminalActivity a = bindToTowerNorth(scan);
        Actal.await(() -> server.get().last("elemeter/addTerminal") != null);
        assertEquals("12345678", server.get().last("elemeter/addTerminal").value("terminalno"));
    }

    /** Opens the screen on the scan, picks type DTU-02, an NB card, area North and Tower North (B001), and taps OK. */
    private MeterTerminalActivity bindToTowerNorth(Intent scan) throws Exception {
        MeterTerminalActivity a = Robolectric.buildActivity(MeterTerminalActivity.class, scan).setup().get();
        Actal.await(() -> server.get().last("elemeter/getTerminalTypeList") != null);
        Actal.settle();
        Actal.openPicker(a.findViewById(R.id.rl_meter_types));
        Actal.pick(1);
        ((EditText) a.findViewById(R.id.ed_enter_nb)).setText("1440012345678");
        Actal.click(a.findViewById(R.id.rl_district));
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(open, MeterTerminalActivity.RESULT_CODE, Inst.area("440106", "North"));
        BaseListBean.ListBean base = new BaseListBean.ListBean();
        base.setBaseName("Tower North");
        base.setBaseNo("B001");
        Actal.click(a.findViewById(R.id.rl_machine));
        open = shadowOf(a).getNextStartedActivityForResult().intent;
        Bundle b = new Bundle();
        b.putParcelable("BASE", base);
        shadowOf(a).receiveResult(open, MeterTerminalActivity.SELECTBASE_RESULT_CODE, new Intent().putExtra("BASE", b));
        Actal.click(a.findViewById(R.id.btn_ok));
        return a;
    }
}
