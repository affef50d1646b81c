package xdnj.towerlock2.activity.Ssu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.InputNumberActivity;

/** SSUs (temperature devices): binding a scanned one to a base, and the company's list with delete. */
@RunWith(RobolectricTestRunner.class)
public class SsuScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    @Test
    public void bindsAScannedSsuToAFreeBaseOfTheChosenArea() throws Exception {
        AddSsuActivity a = Robolectric.buildActivity(AddSsuActivity.class, new Intent().putExtra("resultCode", "SSU0000000007")).setup().get();
        a.findViewById(R.id.re_basechange_su).performClick();
        assertEquals(a.getString(R.string.please_select_area), Actal.toast());
        a.findViewById(R.id.re_areachange_su).performClick();
        Actal.pickIn(a, 0, 0, xdnj.towerlock2.activity.electricinspection.ElectionareaActivity.class);
        assertEquals("Tianhe District", ((TextView) a.findViewById(R.id.text_area_su)).getText().toString());
        a.findViewById(R.id.re_basechange_su).performClick();
        Actal.pickIn(a, 3, R.id.rl_item_baselist, GetbaseforSsuActivity.class); // 440106's bases: B9001, B9002, B001, B003…
        assertEquals("Yuexiu Tower", ((TextView) a.findViewById(R.id.text_basename_su)).getText().toString());
        a.findViewById(R.id.bnt_ssu_ok).performClick();
        Actal.await(a::isFinishing);
        assertEquals("B003", server.get().last("temperatureDevice/addTemperatureDevice").value("baseNo"));
        Intent details = shadowOf(a).getNextStartedActivity();
        SsuDetailsActivity d = Robolectric.buildActivity(SsuDetailsActivity.class, details).setup().get();
        assertEquals("Yuexiu Tower", ((TextView) d.findViewById(R.id.tv_ssu_basename)).getText().toString());
        assertEquals("SSU0000000007", ((TextView) d.findViewById(R.id.tv_ssu_ssuid)).getText().toString());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), // added now
                ((TextView) d.findViewById(R.id.tv_ssu_createtime)).getText().toString().substring(0, 10));
    }

    /** The scan screen's OK with no number typed opens no device: the number is a new one to bind. */
    @Test
    public void anEmptyNumberOpensNoDevice() throws Exception {
        InputNumberActivity in = Robolectric.buildActivity(InputNumberActivity.class, new Intent().putExtra("TAG", "SSU_MANAGEMENT")).setup().get();
        Actal.click(in.findViewById(R.id.bt_ok));
        Actal.await(() -> shadowOf(in).peekNextStartedActivity() != null);
        assertEquals(AddSsuActivity.class.getName(), shadowOf(in).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletesAnSsuFromTheList() throws Exception {
        SsuListActivity a = Robolectric.buildActivity(SsuListActivity.class).setup().get();
        final RecyclerView rv = a.findViewById(R.id.swipe_target);
        Actal.await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("SSU0000000001", ((TextView) Actal.row(rv, 0).findViewById(R.id.tx_Ssuid)).getText().toString());
        assertEquals("Haizhu Tower", ((TextView) Actal.row(rv, 0).findViewById(R.id.txbasessuName)).getText().toString());
        Actal.row(rv, 0).findViewById(R.id.del_ssu).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        Actal.await(() -> server.get().last("temperatureDevice/deleteTemperatureDevice") != null && rv.getAdapter().getItemCount() == 0);
        assertEquals("SSU0000000001", server.get().last("temperatureDevice/deleteTemperatureDevice").value("tmpDeviceNo"));
    }
}
