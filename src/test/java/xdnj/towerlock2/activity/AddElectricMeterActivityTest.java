package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MyEvent;
import xdnj.towerlock2.discover.BaseListBean;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** Binding a meter (terminal QR code, meter barcode, vendor, model, type, current) to a base: it joins the company's meters. */
@RunWith(RobolectricTestRunner.class)
public class AddElectricMeterActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    @Test
    public void bindsAScannedMeterToTheChosenBase() throws Exception {
        Intent i = new Intent().putExtra("TAG", "METER").putExtra("account", "13800000001").putExtra("companyid", "1001");
        AddElectricMeterActivity a = Robolectric.buildActivity(AddElectricMeterActivity.class, i).setup().get();
        a.findViewById(R.id.rl_district).performClick();
        Intent pickArea = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pickArea, 37, Inst.area("440106", "Tianhe District"));
        a.findViewById(R.id.rl_machine).performClick();
        Intent pickBase = shadowOf(a).getNextStartedActivityForResult().intent;
        BaseListBean.ListBean base = new BaseListBean.ListBean();
        base.setBaseNo("B001");
        base.setBaseName("Tianhe Tower");
        Bundle bundle = new Bundle();
        bundle.putParcelable("BASE", base);
        shadowOf(a).receiveResult(pickBase, 22, new Intent().putExtra("BASE", bundle));
        // The scanner's checks leave the codes in the prefs and post their TAG.
        SharePrefrenceUtils.getInstance().setQrCode("T000000009");
        EventBus.getDefault().post(new MyEvent("METER_QR_CODE"));
        SharePrefrenceUtils.getInstance().setBarCode("E100000000009");
        EventBus.getDefault().post(new MyEvent("METER_BARCODE"));
        Actal.await(() -> server.get().last("elemeter/getEleType") != null);
        Actal.settle();
        Actal.openPicker(a.findViewById(R.id.rl_meter_model));
        Actal.pick(1);
        Actal.await(() -> server.get().last("elemeter/getEleSpec") != null);
        Actal.settle();
        Actal.openPicker(a.findViewById(R.id.rl_meter_type));
        Actal.pick(0);
        ((EditText) a.findViewById(R.id.ed_enter_current)).setText("5");
        a.findViewById(R.id.btn_ok).performClick();
        Actal.await(() -> server.get().last("elemeter/bindBaseVendorEleMeter") != null);
        PlatformServer.Received r = server.get().last("elemeter/bindBaseVendorEleMeter");
        assertEquals("B001", r.value("baseno"));
        assertEquals("E100000000009", r.value("eleno"));
        assertEquals("T000000009", r.value("terminalno"));
        assertEquals("5", r.value("vendorid"));
        assertEquals("12", r.value("eletype"));
        assertEquals("22", r.value("elespec"));
        Actal.await(a::isFinishing);

        // it is one of the company's meters
        SharePrefrenceUtils.getInstance().saveUserInfo("{\"bluetoothlist\":[],\"companyId\":\"1001\",\"roleList\":[]}");
        MeterManagementActivity list = Robolectric.buildActivity(MeterManagementActivity.class).setup().get();
        RecyclerView meters = list.findViewById(R.id.swipe_target);
        Actal.await(() -> meters.getAdapter().getItemCount() == 3);
        assertEquals("T000000009", ((TextView) Actal.row(meters, 2).findViewById(R.id.tx_meterid)).getText().toString());
    }

    @Test
    public void aMeterWithoutQrCodeIsNotBound() {
        AddElectricMeterActivity a = Robolectric.buildActivity(AddElectricMeterActivity.class,
                new Intent().putExtra("TAG", "METER")).setup().get();
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals(a.getString(R.string.Enter_qr_number), Actal.toast());
    }
}
