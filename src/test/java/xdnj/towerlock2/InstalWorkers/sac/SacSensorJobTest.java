package xdnj.towerlock2.InstalWorkers.sac;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.FaFbBox;

/** A SAC's sensors: the list from the platform, and a sensor entered on the SAC and then saved there. */
@RunWith(RobolectricTestRunner.class)
public class SacSensorJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
        Inst.freshBle();
    }

    @Test
    public void sensorEnteredOnTheSacIsSavedAndListed() throws Exception {
        FaFbBox sac = FaFbBox.sac("SAC-360000123402", "00:11:22:33:44:37");
        Inst.connect(sac);
        SacSensorListActivity a = Robolectric.buildActivity(SacSensorListActivity.class,
                new Intent().putExtra("SAC_ID", "S1")).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        Inst.await(() -> rv.getAdapter().getItemCount() == 1);
        View row = Inst.row(rv, 0);
        assertEquals("AC1" + a.getString(R.string.in_winder), ((TextView) row.findViewById(R.id.tx_discription)).getText().toString());

        Inst.click(a, R.id.right);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_2).performClick();
        Inst.await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("1", server.get().last("sac/addSensor").value("sensorSerialNumber"));
        assertEquals(a.getString(R.string.in_door_sensor),
                ((TextView) Inst.row(rv, 1).findViewById(R.id.tx_discription)).getText().toString());
        assertEquals(0x1C, sac.requests().get(sac.requests().size() - 1)[2] & 0xFF);
    }
}
