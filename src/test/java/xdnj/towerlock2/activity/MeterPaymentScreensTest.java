package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import xdnj.towerlock2.utils.CustomDialog;

/** A base's meters: the usage report (BatteryLeftBatteryActivity) and adding a payment (AddPaymentRecordsActivity). */
@RunWith(RobolectricTestRunner.class)
public class MeterPaymentScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    private static int rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a).getCount();
    }

    /** From the meter list, a meter's data opens its base's usage report (Tower North, B9001): a day's use is the rise of its readings. */
    @Test
    public void usageReportOfAPickedMeterGrowsPageByPage() throws Exception {
        ElectricMeterDetailsActivity d = MeterDetailScreensTest.firstListedMeter();
        d.findViewById(R.id.bt_check_all).performClick();
        BatteryLeftBatteryActivity a = Robolectric.buildActivity(BatteryLeftBatteryActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        // Once the base's meters are in, the screen asks to pick one; OK opens the picker.
        Actal.await(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Actal.pick(0);
        final ListView list = a.findViewById(R.id.xlist_meter_record);
        Actal.await(() -> rows(list) == 10);
        assertEquals("EM-1001", ((TextView) a.findViewById(R.id.tx_meter_id)).getText().toString());
        android.view.View day = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
        assertEquals("2026-12-02", ((TextView) day.findViewById(R.id.tx_time)).getText().toString());
        assertEquals("5", ((TextView) day.findViewById(R.id.tx_electricity)).getText().toString());
        a.onLoadMore();
        Actal.await(() -> rows(list) == 12);
        assertEquals("2", server.get().last("elemeter/getEleReportDataByEleid").value("pageNo"));
    }

    private AddPaymentRecordsActivity withBase() {
        AddPaymentRecordsActivity a = Robolectric.buildActivity(AddPaymentRecordsActivity.class).setup().get();
        a.findViewById(R.id.rl_meter).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, AddPaymentRecordsActivity.SELECTBASE_RESULT_CODE,
                new Intent().putExtra("baseNo", "B001").putExtra("baseName", "Tianhe Tower"));
        return a;
    }

    @Test
    public void addsAPaymentForAMeterOfTheBase() throws Exception {
        AddPaymentRecordsActivity a = withBase();
        Actal.await(() -> server.get().last("elemeter/getEleMeterListByBaseno") != null);
        Actal.settle();
        Actal.openPicker(a.findViewById(R.id.select_item));
        assertEquals(2, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list)).getAdapter().getCount()); // not the EMCU E1
        Actal.pick(1);
        ((EditText) a.findViewById(R.id.ed_device_state)).setText("200");
        a.findViewById(R.id.btn_ok).performClick();
        Actal.await(() -> server.get().last("elemeter/addElePayment") != null);
        PlatformServer.Received r = server.get().last("elemeter/addElePayment");
        assertEquals("EL2", r.value("eleid"));
        assertEquals("200", r.value("payamount"));
    }

    @Test
    public void aPaymentNeedsAMeter() {
        AddPaymentRecordsActivity a = withBase();
        ((EditText) a.findViewById(R.id.ed_device_state)).setText("200");
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals(a.getString(R.string.Select_meter_ID), Actal.toast());
        assertNull(server.get().last("elemeter/addElePayment"));
    }
}
