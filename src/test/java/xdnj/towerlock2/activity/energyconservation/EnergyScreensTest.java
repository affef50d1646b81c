package xdnj.towerlock2.activity.energyconservation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.electricinspection.ElectionareaActivity;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** PPC (energy-saving) devices: binding a scanned one to a base, and the company's list with delete. */
@RunWith(RobolectricTestRunner.class)
public class EnergyScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    @Test
    public void bindsAScannedPpcToABaseOfTheChosenArea() throws Exception {
        Intent i = new Intent().putExtra("id", "2810100002").putExtra("devtitie", "1").putExtra("Operator", "1").putExtra("module", "1");
        AddEnergyActivity a = Robolectric.buildActivity(AddEnergyActivity.class, i).setup().get();
        a.findViewById(R.id.re_basechange).performClick();
        assertEquals(a.getString(R.string.please_select_area), Actal.toast());
        a.findViewById(R.id.re_areachange).performClick();
        Actal.pickIn(a, 0, 0, ElectionareaActivity.class);
        a.findViewById(R.id.re_basechange).performClick();
        Actal.pickIn(a, 0, R.id.rl_item_baselist, GetBaseECbyAreaCode.class);
        assertEquals("Tower North", ((TextView) a.findViewById(R.id.text_basename)).getText().toString());
        a.findViewById(R.id.bnt_addenergy_ok).performClick();
        Actal.await(a::isFinishing);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(Energy_Saving_DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("ecu-2810100002", details.getStringExtra("ECuuid"));
        // the details show the bound device's base, its area (not the terminal's own) and the base's reading terminal
        assertEquals("Tower North", details.getStringExtra("baseName"));
        assertEquals("Tianhe District", details.getStringExtra("areaName"));
        assertEquals("0000000001", details.getStringExtra("terminalno"));
        assertEquals(false, details.getStringExtra("baseNum").isEmpty());
        PlatformServer.Received r = server.get().last("energyconservation/addEnergyConservation");
        assertEquals("2810100002", r.value("ECNo"));
        assertEquals("B9001", r.value("baseNo"));
        assertEquals("U1", r.value("terminaluuid"));
        assertEquals(a.getString(R.string.bind_success), Actal.toast());
    }

    /** A base picked in one area is not sent after the area is picked again. */
    @Test
    public void anAreaPickedAgainDropsThePickedBase() throws Exception {
        Intent i = new Intent().putExtra("id", "2810100002").putExtra("devtitie", "1").putExtra("Operator", "1").putExtra("module", "1");
        AddEnergyActivity a = Robolectric.buildActivity(AddEnergyActivity.class, i).setup().get();
        a.findViewById(R.id.re_areachange).performClick();
        Actal.pickIn(a, 0, 0, ElectionareaActivity.class);
        a.findViewById(R.id.re_basechange).performClick();
        Actal.pickIn(a, 0, R.id.rl_item_baselist, GetBaseECbyAreaCode.class);
        a.findViewById(R.id.re_areachange).performClick();
        Actal.pickIn(a, 0, 0, ElectionareaActivity.class);
        a.findViewById(R.id.bnt_addenergy_ok).performClick();
        Actal.await(() -> server.get().last("energyconservation/addEnergyConservation") != null);
        PlatformServer.Received r = server.get().last("energyconservation/addEnergyConservation");
        assertEquals("", r.value("baseNo"));
        assertEquals("", r.value("terminaluuid"));
    }

    @Test
    public void listsAndDeletesPpcs() throws Exception {
        SharePrefrenceUtils.getInstance().setDeleteDeviceLimit("0");
        EnergyActivity a = Robolectric.buildActivity(EnergyActivity.class).setup().get();
        final RecyclerView rv = a.findViewById(R.id.swipe_target);
        Actal.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals("Tianhe Tower", ((TextView) Actal.row(rv, 0).findViewById(R.id.txbaseenergyName)).getText().toString());
        Actal.row(rv, 0).findViewById(R.id.del_energy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Actal.await(() -> server.get().last("energyconservation/deleteEC") != null && rv.getAdapter().getItemCount() == 0);
        assertEquals("2810100001", server.get().last("energyconservation/deleteEC").value("ECNo"));
    }
}
