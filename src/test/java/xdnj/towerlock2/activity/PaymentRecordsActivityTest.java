package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.android.controller.ActivityController;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** The company's meter payments, narrowed to one meter by a search (an empty search only asks for a number), and a payment added. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRecordsActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    @Before
    public void setUp() {
        Actal.signIn();
    }

    @Test
    public void paymentsAreListedAndSearchedByMeter() throws Exception {
        PaymentRecordsActivity a = Robolectric.buildActivity(PaymentRecordsActivity.class).setup().get();
        ListView list = a.findViewById(R.id.xlist_views);
        Actal.await(() -> list.getAdapter() != null && rows(list).getCount() == 2);
        assertEquals("Zhao Min", ((TextView) rows(list).getView(1, null, list).findViewById(R.id.tx_name)).getText().toString());

        a.findViewById(R.id.search_meter).performClick();
        assertEquals(a.getString(R.string.Input_meter_ID), Actal.toast());
        ((EditText) a.findViewById(R.id.meter_id)).setText("EM-1002");
        a.findViewById(R.id.search_meter).performClick();
        Actal.await(() -> rows(list).getCount() == 1);
        assertEquals("EM-1002", server.get().last("elemeter/getElePaymentListPage").value("eleno"));
    }

    /** A payment added for a meter of a picked base is listed with its whole amount (cents too) once the list is back. */
    @Test
    public void anAddedPaymentIsListed() throws Exception {
        SharePrefrenceUtils.getInstance().saveUserInfo("{\"companyId\":\"1001\",\"bluetoothlist\":[],\"roleList\":[]}");
        ActivityController<PaymentRecordsActivity> screen = Robolectric.buildActivity(PaymentRecordsActivity.class).setup();
        PaymentRecordsActivity a = screen.get();
        ListView list = a.findViewById(R.id.xlist_views);
        Actal.await(() -> list.getAdapter() != null && rows(list).getCount() == 2);
        a.findViewById(R.id.right).performClick();
        AddPaymentRecordsActivity add = Robolectric.buildActivity(AddPaymentRecordsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        screen.pause();
        add.findViewById(R.id.rl_meter).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        MeterMachineRoomActivity bases = Robolectric.buildActivity(MeterMachineRoomActivity.class, pick).setup().get();
        ListView baseList = bases.findViewById(R.id.jifang_list);
        Actal.await(() -> baseList.getAdapter().getCount() == 5);
        baseList.performItemClick(Actal.row(baseList, 4), 4, 4); // Baiyun Base
        shadowOf(add).receiveResult(pick, shadowOf(bases).getResultCode(), shadowOf(bases).getResultIntent());
        Actal.await(() -> server.get().last("elemeter/getEleMeterListByBaseno") != null);
        Actal.settle();
        Actal.openPicker(add.findViewById(R.id.select_item));
        Actal.pick(0);
        ((EditText) add.findViewById(R.id.ed_device_state)).setText("123.45");
        add.findViewById(R.id.btn_ok).performClick();
        Actal.await(add::isFinishing);
        assertEquals(add.getString(R.string.success), Actal.toast());
        screen.resume();
        Actal.await(() -> rows(list).getCount() == 3);
        android.view.View row = rows(list).getView(2, null, list);
        assertEquals("123.45", ((TextView) row.findViewById(R.id.tx_money)).getText().toString());
        assertEquals(a.getString(R.string.electricity_id) + "E100000000003", ((TextView) row.findViewById(R.id.meter_ids)).getText().toString());
        assertEquals("Li Wei", ((TextView) row.findViewById(R.id.tx_name)).getText().toString());
    }
}
