package xdnj.towerlock2.InstalWorkers.sac;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.devices.FaFbBox;

/**
 * Binding a scanned SAC (its number ends with its DO channel count) to a base, then its details; the details screen
 * initialising it over BLE; a used channel's air conditioners.
 */
@RunWith(RobolectricTestRunner.class)
public class BindSacJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
    }

    @Test
    public void scannedSacIsBoundOnceAndOpensItsDetails() throws Exception {
        BindSacActivity a = bind("SAC-00567804");
        assertEquals("SAC-005678", ((TextView) a.findViewById(R.id.tx_device_id)).getText().toString());
        assertEquals("4", ((TextView) a.findViewById(R.id.tx_do)).getText().toString());
        Inst.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(SacDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("SAC-005678", details.getStringExtra("SAC_ID"));
        assertEquals("4", server.get().last("sac/addSacInfo").value("maxchannel"));
        assertEquals("B002", server.get().last("sac/addSacInfo").value("baseno"));

        Inst.freshBle();
        SacDetailsActivity d = Robolectric.buildActivity(SacDetailsActivity.class, details).setup().get();
        Inst.awaitText(d.findViewById(R.id.tx_sac_id), "SAC-005678");
        assertEquals("Haizhu Tower", ((TextView) d.findViewById(R.id.tx_base_name)).getText().toString());

        bind("SAC-00123402");
        Inst.await(() -> "设备已存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailsScreenFindsTheSacByItsNameAndInitialisesIt() throws Exception {
        Inst.freshBle();
        FaFbBox sac = FaFbBox.sac("SAC-360000432104", "00:11:22:33:44:37");
        SacDetailsActivity a = Robolectric.buildActivity(SacDetailsActivity.class, new Intent().putExtra("SAC_ID", "3600004321")).setup().get();
        Inst.await(() -> BleModule.getInstance().isScanning());
        sac.advertise(); // the screen scans through BluetoothLeScanner
        Inst.await(() -> ShadowToast.showedToast(a.getString(R.string.init_success)));
        assertEquals("SAC-360000432104", ((TextView) a.findViewById(R.id.tx_ble_name)).getText().toString());
    }

    @Test
    public void aUsedChannelListsItsAirConditioners() throws Exception {
        JsonObject ac = new JsonObject(); // a second unit on channel 1
        ac.addProperty("sacuuid", "S9");
        ac.addProperty("contNo", "AC7");
        ac.addProperty("conttype", 1);
        ac.addProperty("contchannelid", 1);
        server.get().collection("sacControlled").add(ac);
        Inst.freshBle();
        SacDetailsActivity d = Robolectric.buildActivity(SacDetailsActivity.class, new Intent().putExtra("SAC_ID", "3600004321")).setup().get();
        Inst.awaitText(d.findViewById(R.id.tx_sac_id), "3600004321");
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) d.findViewById(R.id.tb_do)).getChildAt(0);
        firstRow.getChildAt(1).performClick();
        BeControlledListActivity list = Robolectric.buildActivity(BeControlledListActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("AC7", ((TextView) Inst.row(rv, 1).findViewById(R.id.tx_device_id)).getText().toString());
        assertEquals("1", server.get().last("sac/getAirconditionList").value("contChannelId"));
    }

    private static BindSacActivity bind(String scanned) throws Exception {
        BindSacActivity a = Robolectric.buildActivity(BindSacActivity.class, new Intent().putExtra("SAC_ID", scanned)).setup().get();
        Inst.click(a, R.id.bnt_addenergy_ok);
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        Inst.click(a, R.id.ll_select_area);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), BindSacActivity.RESULT_CODE, Inst.area("110102", "Xicheng"));
        Inst.click(a, R.id.ll_select_base);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), BindSacActivity.SELECTBASE_RESULT_CODE, Inst.base("B002", "Haizhu Tower"));
        Inst.click(a, R.id.bnt_addenergy_ok);
        return a;
    }
}
