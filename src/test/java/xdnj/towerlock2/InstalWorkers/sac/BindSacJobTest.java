package xdnj.towerlock2.InstalWorkers.sac;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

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

/** Binding a scanned SAC (its number ends with its DO channel count) to a base, and its details screen initialising it over BLE. */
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

        bind("SAC-00123402");
        Inst.await(() -> "设备已存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailsScreenFindsTheSacByItsNameAndInitialisesIt() throws Exception {
        server.get().route("sac/getSacList", "{op:fixed,data:{resultCode:'0',Data:{list:[{sacno:'005678',maxchannel:4,sacuuid:'S9'}]}}}");
        Inst.freshBle();
        FaFbBox sac = FaFbBox.sac("SAC-00567804", "00:11:22:33:44:37");
        SacDetailsActivity a = Robolectric.buildActivity(SacDetailsActivity.class, new Intent().putExtra("SAC_ID", "SAC-005678")).setup().get();
        Inst.await(() -> BleModule.getInstance().isScanning());
        sac.advertise(); // the screen scans through BluetoothLeScanner
        Inst.await(() -> ShadowToast.showedToast(a.getString(R.string.init_success)));
        assertEquals("SAC-00567804", ((TextView) a.findViewById(R.id.tx_ble_name)).getText().toString());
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
