package xdnj.towerlock2.InstalWorkers.eshield;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.R;

/** Power-shield devices: add one on a base with the site's WiFi, see its details, find it in the list. */
@RunWith(RobolectricTestRunner.class)
public class ShieldJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
    }

    @Test
    public void addedShieldShowsInDetailAndList() throws Exception {
        ScanResult ap = new ScanResult();
        ap.SSID = "site-wifi";
        ap.BSSID = "aa:bb:cc:dd:ee:ff";
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(ap));

        EleShieldAddActivity add = Robolectric.buildActivity(EleShieldAddActivity.class,
                new Intent().putExtra("id", "0500000001")).setup().get();
        assertEquals("设备类型: 电压防控", ((TextView) add.findViewById(R.id.tv_device_type)).getText().toString());
        Inst.click(add, R.id.bt_ok);
        assertEquals("请输入安装地址", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_base_address)).setText("Roof cabinet");
        Inst.click(add, R.id.bt_ok);
        assertEquals("请选择点位", ShadowToast.getTextOfLatestToast());
        Inst.click(add, R.id.ll_select_base);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), EleShieldAddActivity.SELECTBASE_RESULT_CODE, Inst.base("B001", "Tianhe Tower"));
        Inst.click(add, R.id.ll_select_wifi);
        Dialog d = ShadowDialog.getLatestDialog();
        ListView aps = d.findViewById(R.id.list_company);
        aps.performItemClick(aps.getAdapter().getView(0, null, aps), 0, 0);
        Inst.click(add, R.id.bt_ok);
        Inst.await(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals("aa:bb:cc:dd:ee:ff", server.get().last("shield/addShield").value("mac"));
        assertEquals("1", server.get().last("shield/addShield").value("shiType"));

        EleShieldDetailActivity detail = Robolectric.buildActivity(EleShieldDetailActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        Inst.awaitText(detail.findViewById(R.id.tv_device_id), "0500000001");
        assertEquals("电压防控", ((TextView) detail.findViewById(R.id.tv_device_type)).getText().toString());
        assertEquals("Roof cabinet", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());

        EleShieldListActivity list = Robolectric.buildActivity(EleShieldListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals("0500000001", ((TextView) Inst.row(rv, 0).findViewById(R.id.tx_meterid)).getText().toString());
    }

    @Test
    public void anInstallerAddsAShieldUserForTheCompanyBeingInstalled() throws Exception {
        xdnj.towerlock2.utils.SharePrefrenceUtils prefs = xdnj.towerlock2.utils.SharePrefrenceUtils.getInstance();
        prefs.setRoleType("3");
        prefs.setInstallationAccount("13800000002");
        prefs.setInstallationCompanyid("1002");
        EleShieldAddUserActivity add = Robolectric.buildActivity(EleShieldAddUserActivity.class,
                new Intent().putExtra("uuid", "0500000001")).setup().get();
        ((EditText) add.findViewById(R.id.et_1)).setText("13912345678");
        ((EditText) add.findViewById(R.id.et_2)).setText("Wang Fang");
        ((EditText) add.findViewById(R.id.et_3)).setText("pass123");
        Inst.click(add, R.id.bt_ok);
        Inst.await(() -> server.get().last("shield/addShieldUser") != null);
        assertEquals("1002", server.get().last("shield/addShieldUser").value("companyId"));
    }
}
