package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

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

import standin.ServerRule;
import xdnj.towerlock2.R;

/** The company's meter payments, narrowed to one meter by a search; an empty search only asks for a number. */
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
}
