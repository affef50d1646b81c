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

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** The company's smart meters with their used and remaining energy. */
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
}
