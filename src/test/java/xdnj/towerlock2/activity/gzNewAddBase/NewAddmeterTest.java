package xdnj.towerlock2.activity.gzNewAddBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** Adding a meter from a scanned Guangdong reporting-point code and binding it to that GD meter. */
@RunWith(RobolectricTestRunner.class)
public class NewAddmeterTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
        SharePrefrenceUtils.getInstance().setUUID("tu-0001");
    }

    @Test
    public void addsTheScannedMeterAndBindsItsGdMeter() throws Exception {
        ArrayList<Integer> used = new ArrayList<>();
        used.add(1);
        NewAddmeter a = Robolectric.buildActivity(NewAddmeter.class, new Intent().putExtra("chage", "no")
                .putExtra("baseNo", "B001").putIntegerArrayListExtra("list", used)).setup().get();
        Actal.await(() -> server.get().last("elemeter/getEleType") != null && server.get().last("elemeter/getVendorListByBaseno2") != null);
        Actal.settle();
        Actal.click(a.findViewById(R.id.tv_baozhangsm));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 717,
                new Intent().putExtra("code", "4401061230000000000123").putExtra("subcode", "000000000012"));
        assertEquals("4401061230000000000123", ((EditText) a.findViewById(R.id.edit_baozhangdian)).getText().toString());
        save(a, server);
        Actal.await(() -> server.get().last("bindingammeter/bindingEle") != null);
        assertEquals("000000000012", server.get().last("elemeter/addEle").value("eleno"));
        PlatformServer.Received bind = server.get().last("bindingammeter/bindingEle");
        assertEquals("4401061230000000000123", bind.value("gdElemeterNo"));
        // the meter's id as the server made it
        String made = null;
        for (com.google.gson.JsonElement m : server.get().collection("terminalMeters")) {
            if ("000000000012".equals(m.getAsJsonObject().get("eleno").getAsString())) made = m.getAsJsonObject().get("eleid").getAsString();
        }
        assertEquals(made, bind.value("eleId"));
    }

    /** Picks the first operator, model and type, enters current, reading and ratio, and saves. */
    static void save(NewAddmeter a, ServerRule server) throws Exception {
        Actal.openPicker(a.findViewById(R.id.rl_operator_new));
        Actal.pick(0);
        Actal.openPicker(a.findViewById(R.id.rl_meter_model_new));
        Actal.pick(0);
        Actal.await(() -> server.get().last("elemeter/getEleSpec") != null);
        Actal.settle();
        Actal.openPicker(a.findViewById(R.id.rl_meter_type_new));
        Actal.pick(0);
        ((EditText) a.findViewById(R.id.ed_enter_current_new)).setText("5");
        ((EditText) a.findViewById(R.id.ed_input_new)).setText("0");
        ((EditText) a.findViewById(R.id.ed_input_ele_mul)).setText("1");
        Actal.click(a.findViewById(R.id.btn_ok_new));
    }
}
