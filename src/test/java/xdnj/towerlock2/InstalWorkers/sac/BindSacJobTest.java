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

/** Binding a scanned SAC (its number ends with its DO channel count) to a base. */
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
