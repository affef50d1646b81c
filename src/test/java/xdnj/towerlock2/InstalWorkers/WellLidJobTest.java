package xdnj.towerlock2.InstalWorkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.FaFbBox;

/** Well lids: bind one to a base, open its details, initialise it over BLE or through the NB platform. */
@RunWith(RobolectricTestRunner.class)
public class WellLidJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
    }

    @Test
    public void bindThenInitialiseOverBle() throws Exception {
        FaFbBox lid = FaFbBox.wellLid("MCM-20250077", "00:11:22:33:44:35");
        Inst.freshBle();
        WellLidBindActivity bind = Robolectric.buildActivity(WellLidBindActivity.class,
                new Intent().putExtra("sn", "20250077")).setup().get();
        Inst.click(bind, R.id.bt_ok);
        assertEquals(bind.getString(R.string.please_select_base), ShadowToast.getTextOfLatestToast());
        Inst.click(bind, R.id.ll_select_base);
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivity(), WellLidBindActivity.SELECTBASE_RESULT_CODE, Inst.base("B001", "Tianhe Tower"));
        Inst.click(bind, R.id.bt_ok);
        Inst.await(() -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals("B001", server.get().last("sensor/AddSensor").value("baseNo"));

        WellLidDetailsActivity details = Robolectric.buildActivity(WellLidDetailsActivity.class,
                shadowOf(bind).getNextStartedActivity()).setup().get();
        assertEquals("MCM-20250077", ((TextView) details.findViewById(R.id.tv_ble_name)).getText().toString());
        assertEquals("Tianhe Tower", ((TextView) details.findViewById(R.id.tv_base)).getText().toString());
        Inst.click(details, R.id.bt_ble);

        InitWellLidBleActivity init = Robolectric.buildActivity(InitWellLidBleActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        ((EditText) init.findViewById(R.id.ed_heart)).setText("60");
        ((EditText) init.findViewById(R.id.ed_threshold)).setText("30");
        ((EditText) init.findViewById(R.id.ed_sensi)).setText("500");
        Inst.click(init, R.id.bt_ok);
        lid.advertise();
        Inst.awaitText(init.findViewById(R.id.tv_result), init.getString(R.string.Initialization_success));
        String content = new String(lid.lastContent, "US-ASCII");
        assertTrue(content, content.startsWith("XDYS12340060300500"));
    }

    @Test
    public void aBoundBaseOrAnUnknownLidStopsTheBinding() throws Exception {
        WellLidBindActivity bind = Robolectric.buildActivity(WellLidBindActivity.class,
                new Intent().putExtra("sn", "20259999")).setup().get();
        Inst.click(bind, R.id.ll_select_base);
        // B002 has its lid already
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivity(), WellLidBindActivity.SELECTBASE_RESULT_CODE, Inst.base("B002", "Haizhu Tower"));
        Inst.click(bind, R.id.bt_ok);
        Inst.await(() -> "点位已绑定".equals(ShadowToast.getTextOfLatestToast()));
        Inst.click(bind, R.id.ll_select_base);
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivity(), WellLidBindActivity.SELECTBASE_RESULT_CODE, Inst.base("B001", "Tianhe Tower"));
        server.get().route("sensor/HandleGetSensor", "{op:fixed,data:{resultCode:2}}"); // the platform lost the lid just bound
        Inst.click(bind, R.id.bt_ok);
        Inst.await(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(bind).peekNextStartedActivity());
    }

    @Test
    public void anotherAreaAsksForItsBaseAgain() throws Exception {
        WellLidBindActivity bind = Robolectric.buildActivity(WellLidBindActivity.class,
                new Intent().putExtra("sn", "20250077")).setup().get();
        Inst.click(bind, R.id.ll_select_base);
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivity(), WellLidBindActivity.SELECTBASE_RESULT_CODE, Inst.base("B001", "Tianhe Tower"));
        Inst.click(bind, R.id.ll_select_area);
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivity(), WellLidBindActivity.SELECTAREA_RESULT_CODE, Inst.area("440105", "Haizhu"));
        Inst.click(bind, R.id.bt_ok);
        assertEquals(bind.getString(R.string.please_select_base), ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.get().last("sensor/AddSensor"));
    }

    @Test
    public void nbSetUpGoesToTheLidOnThePlatformAndBadValuesStayHere() throws Exception {
        InitWellLidNBActivity nb = Robolectric.buildActivity(InitWellLidNBActivity.class,
                new Intent().putExtra("sn", "20250001")).setup().get();
        ((EditText) nb.findViewById(R.id.ed1)).setText("181");
        Inst.click(nb, R.id.bt_ok);
        assertEquals("请按输入正确的倾斜触发阀值", ShadowToast.getTextOfLatestToast());
        ((EditText) nb.findViewById(R.id.ed1)).setText("30");
        ((EditText) nb.findViewById(R.id.ed8)).setText("800");
        Inst.click(nb, R.id.rb_bufang);
        Inst.click(nb, R.id.bt_ok);
        Inst.await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        com.google.gson.JsonObject settings = server.get().collection("instSensors").get(0).getAsJsonObject().getAsJsonObject("settings");
        assertEquals("01", settings.get("protectionstatus").getAsString());
        assertEquals("30", settings.get("threshold").getAsString());
        assertEquals("800", settings.get("sensitivity").getAsString());

        InitWellLidNBActivity unknown = Robolectric.buildActivity(InitWellLidNBActivity.class,
                new Intent().putExtra("sn", "20259999")).setup().get();
        ((EditText) unknown.findViewById(R.id.ed1)).setText("30");
        ((EditText) unknown.findViewById(R.id.ed8)).setText("800");
        Inst.click(unknown, R.id.bt_ok);
        Inst.await(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
