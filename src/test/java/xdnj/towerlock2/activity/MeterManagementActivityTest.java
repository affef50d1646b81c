package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.junit.Rule;

import com.google.gson.JsonObject;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** The company's smart meters with their used and remaining energy; its EMCUs. */
@RunWith(RobolectricTestRunner.class)
public class MeterManagementActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void companyMetersAreListed() throws Exception {
        Actal.signIn();
        SharePrefrenceUtils.getInstance().saveUserInfo("{\"bluetoothlist\":[],\"companyId\":\"1001\",\"roleList\":[]}");
        MeterManagementActivity a = Robolectric.buildActivity(MeterManagementActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.swipe_target);
        Actal.await(() -> list.getAdapter().getItemCount() == 2);
        View row = Actal.row(list, 1);
        assertEquals("Tower South", ((TextView) row.findViewById(R.id.machine_name)).getText().toString());
        assertEquals("140", ((TextView) row.findViewById(R.id.dump_energy)).getText().toString());
        assertEquals("--", ((TextView) row.findViewById(R.id.tx_power_off_time)).getText().toString());
    }

    /** The EMCU type lists the company's EMCUs (on their DTU's base), not its meters nor another company's EMCUs. */
    @Test
    public void emcusAreTheSecondType() throws Exception {
        Actal.signIn();
        SharePrefrenceUtils.getInstance().saveUserInfo("{\"bluetoothlist\":[],\"companyId\":\"1001\",\"roleList\":[]}");
        for (String company : new String[]{"1001", "1002"}) { // EMCUs bound on DTU T2 since the data was made
            JsonObject emcu = new JsonObject();
            emcu.addProperty("eleid", "E-" + company);
            emcu.addProperty("eleno", "00000" + company);
            emcu.addProperty("terminaluuid", "T2");
            emcu.addProperty("terminalno", "2600000002");
            emcu.addProperty("emcutype", 1);
            emcu.addProperty("eleused", "7.5");
            emcu.addProperty("companyid", company);
            server.get().collection("terminalMeters").add(emcu);
        }
        MeterManagementActivity a = Robolectric.buildActivity(MeterManagementActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.swipe_target);
        Actal.await(() -> list.getAdapter().getItemCount() == 2);
        Actal.openPicker(a.findViewById(R.id.rl_select_type));
        Actal.pick(1);
        Actal.await(() -> server.get().last("elemeter/getEmcuMeterListPage") != null);
        Actal.await(() -> list.getAdapter().getItemCount() == 2 && "7.5".equals(((TextView) Actal.row(list, 1).findViewById(R.id.have_electricity)).getText().toString()));
        View row = Actal.row(list, 1);
        assertEquals("Tianhe Tower", ((TextView) row.findViewById(R.id.machine_name)).getText().toString());
        assertEquals("2600000002", ((TextView) row.findViewById(R.id.tx_meterid)).getText().toString());
    }
}
