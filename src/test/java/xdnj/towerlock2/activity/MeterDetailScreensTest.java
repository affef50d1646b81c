package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MeterManageBean;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** A meter's detail (ElectricMeterDetailsActivity) and, from the meter list, its power-off history (ElePowerOffAlarmActivity). */
@RunWith(RobolectricTestRunner.class)
public class MeterDetailScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The company's meter list (company 1001) and the details of its first meter, as a tap opens them. */
    static ElectricMeterDetailsActivity firstListedMeter() throws Exception {
        SharePrefrenceUtils.getInstance().saveUserInfo("{\"bluetoothlist\":[],\"companyId\":\"1001\",\"roleList\":[]}");
        MeterManagementActivity m = Robolectric.buildActivity(MeterManagementActivity.class).setup().get();
        RecyclerView meters = m.findViewById(R.id.swipe_target);
        Actal.await(() -> meters.getAdapter().getItemCount() == 2);
        Actal.row(meters, 0).findViewById(R.id.rl_meter).performClick();
        return Robolectric.buildActivity(ElectricMeterDetailsActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
    }

    /** MeterManagementNewActivity hands over a MeterManageBean (num 2); its row is shown. */
    @Test
    public void showsTheRowOfAMeterManageBean() {
        MeterManageBean bean = new Gson().fromJson("{\"eleList\":[{\"eleno\":\"E100000000001\",\"eleTypeName\":\"DDS-1\","
                + "\"eleSpecName\":\"Single phase\",\"eleremaining\":\"80.5\",\"baseName\":\"Tianhe Tower\",\"terminalno\":\"T000000001\"}]}", MeterManageBean.class);
        Bundle b = new Bundle();
        b.putSerializable("serializable", bean);
        b.putInt("position", 0);
        Intent i = new Intent().putExtras(b).putExtra("num", 2);
        ElectricMeterDetailsActivity a = Robolectric.buildActivity(ElectricMeterDetailsActivity.class, i).setup().get();
        assertEquals(a.getString(R.string.electricity_id) + "E100000000001", text(a, R.id.meters_id));
        assertEquals("DDS-1", text(a, R.id.tx_meter_model));
        assertEquals("Single phase", text(a, R.id.tx_meter_type));
        assertEquals("Tianhe Tower", text(a, R.id.tx_machine_name));
        assertEquals("80.5 kWh", text(a, R.id.tx_dump_energy));
    }

    /** A meter of the company's list: its detail shows its software version and signal strength and opens the power cuts of the terminal it carries. */
    @Test
    public void powerOffHistoryOfAListedMeter() throws Exception {
        ElectricMeterDetailsActivity d = firstListedMeter();
        assertEquals("1.3", text(d, R.id.tx_softver));
        assertEquals("25", text(d, R.id.tx_sign));
        d.findViewById(R.id.bt_check_alarm_history).performClick();
        ElePowerOffAlarmActivity a = Robolectric.buildActivity(ElePowerOffAlarmActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        Actal.awaitText(a.findViewById(R.id.tx_ele_id), a.getString(R.string.electricity_id) + "EM-1001");
        assertEquals("Cumulative power cuts: 1 times", text(a, R.id.tx_times));
        assertEquals("Cumulative outage time: 40min", text(a, R.id.tx_all_duration));
        RecyclerView cuts = a.findViewById(R.id.swipe_target);
        Actal.await(() -> cuts.getAdapter().getItemCount() == 1);
    }
}
