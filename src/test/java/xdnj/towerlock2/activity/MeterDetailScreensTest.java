package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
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

/** A meter's detail (ElectricMeterDetailsActivity) and its power-off history (ElePowerOffAlarmActivity). */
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

    /** MeterManagementNewActivity hands over a MeterManageBean (num 2); its row is shown. */
    @Test
    public void showsTheRowOfAMeterManageBean() {
        MeterManageBean bean = new Gson().fromJson("{\"eleList\":[{\"eleno\":\"E100000000001\",\"eleTypeName\":\"DDS-1\","
                + "\"eleSpecName\":\"Single phase\",\"baseName\":\"Tianhe Tower\",\"terminalno\":\"T000000001\"}]}", MeterManageBean.class);
        Bundle b = new Bundle();
        b.putSerializable("serializable", bean);
        b.putInt("position", 0);
        Intent i = new Intent().putExtras(b).putExtra("num", 2);
        ElectricMeterDetailsActivity a = Robolectric.buildActivity(ElectricMeterDetailsActivity.class, i).setup().get();
        assertEquals(a.getString(R.string.electricity_id) + "E100000000001", text(a, R.id.meters_id));
        assertEquals("DDS-1", text(a, R.id.tx_meter_model));
        assertEquals("Single phase", text(a, R.id.tx_meter_type));
        assertEquals("Tianhe Tower", text(a, R.id.tx_machine_name));
    }

    /** From the detail (num 1) the power-off history opens for the terminal and names the meter. */
    @Test
    public void powerOffHistoryOfAMeter() throws Exception {
        Intent i = new Intent().putExtra("num", 1).putExtra("eleno", "E100000000001").putExtra("terminalno", "T000000001")
                .putExtra("baseNo", "B001").putExtra("createTime", "2026-12-01 09:00:00.0");
        ElectricMeterDetailsActivity d = Robolectric.buildActivity(ElectricMeterDetailsActivity.class, i).setup().get();
        d.findViewById(R.id.bt_check_alarm_history).performClick();
        Intent open = shadowOf(d).getNextStartedActivity();
        ElePowerOffAlarmActivity a = Robolectric.buildActivity(ElePowerOffAlarmActivity.class, open).setup().get();
        final TextView id = a.findViewById(R.id.tx_ele_id);
        Actal.awaitText(id, a.getString(R.string.electricity_id) + "E100000000001");
        assertEquals("Cumulative power cuts: 2 times", text(a, R.id.tx_times));
        assertEquals("T000000001", server.get().last("elemeter/eleAlarmHistoricalDetails").value("terminalNo"));
    }
}
