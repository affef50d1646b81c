package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;

/** A work order's detail screen: taking the order, and refusing it with a reason. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    private MyWorkOrderWeiJieDanActivity open(String code) throws Exception {
        Intent intent = new Intent().putExtra("ORDER_NO", code).putExtra("FINISH", 2);
        MyWorkOrderWeiJieDanActivity a = Robolectric.buildActivity(MyWorkOrderWeiJieDanActivity.class, intent).setup().get();
        Actal.awaitText(a.findViewById(R.id.tx_order_code), code);
        return a;
    }

    @Test
    public void takingAnOpenOrderSetsStatusOne() throws Exception {
        MyWorkOrderWeiJieDanActivity a = open("WO1001");
        assertEquals("Replace the lock core", ((TextView) a.findViewById(R.id.tx_order_content)).getText().toString());
        a.findViewById(R.id.bt_receive).performClick();
        Actal.await(() -> server.get().last("workorder/setStatus") != null);
        PlatformServer.Received r = server.get().last("workorder/setStatus");
        assertEquals("WO1001", r.value("code"));
        assertEquals("1", r.value("status"));
    }

    @Test
    public void refusingSendsStatusThreeWithTheChosenReason() throws Exception {
        MyWorkOrderWeiJieDanActivity a = open("WO1001");
        a.findViewById(R.id.bt_refuse).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RefuseWorkOrderActivity.class.getName(), next.getComponent().getClassName());
        RefuseWorkOrderActivity refuse = Robolectric.buildActivity(RefuseWorkOrderActivity.class, next).setup().get();
        ((RadioGroup) refuse.findViewById(R.id.rg_reson)).check(R.id.rb_2);
        refuse.findViewById(R.id.bt_ok).performClick();
        Actal.await(() -> server.get().last("workorder/setStatus") != null);
        PlatformServer.Received r = server.get().last("workorder/setStatus");
        assertEquals("WO1001", r.value("code"));
        assertEquals("3", r.value("status"));
        assertEquals(refuse.getString(R.string.on_holiday), r.value("refuseReason"));
    }

    /** An order already taken offers neither taking nor refusing; with no reason picked, nothing is sent. */
    @Test
    public void takenOrderHidesTheButtonsAndRefusalNeedsAReason() throws Exception {
        MyWorkOrderWeiJieDanActivity a = open("WO1002");
        assertEquals(View.GONE, a.findViewById(R.id.bt_receive).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bt_refuse).getVisibility());
        RefuseWorkOrderActivity refuse = Robolectric.buildActivity(RefuseWorkOrderActivity.class,
                new Intent().putExtra("ORDERNO", "WO1002")).setup().get();
        refuse.findViewById(R.id.bt_ok).performClick();
        assertEquals(refuse.getString(R.string.please_select_refuse_reason), Actal.toast());
        assertEquals(null, server.get().last("workorder/setStatus"));
    }
}
