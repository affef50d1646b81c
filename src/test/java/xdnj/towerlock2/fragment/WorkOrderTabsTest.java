package xdnj.towerlock2.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.Actmz;
import xdnj.towerlock2.activity.MyWorkOrderActivity;
import xdnj.towerlock2.bean.MyEvent;

/** The work-order tabs in MyWorkOrderActivity: each lists its status and reloads on its 'overdue' event. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTabsTest {
    @Rule
    public ServerRule server = new ServerRule();

    private List<String> statusesAsked() {
        List<String> out = new ArrayList<>();
        for (PlatformServer.Received r : server.get().requests()) {
            if (r.path.equals("workorder/myReceiveList")) out.add(r.value("wostatus"));
        }
        return out;
    }

    @Test
    public void eachTabAsksForItsStatusAndOnlyTheOverdueTabReloadsOnItsEvent() throws Exception {
        Actal.signIn();
        Actmz.freshBus();
        MyWorkOrderActivity a = Robolectric.buildActivity(MyWorkOrderActivity.class).setup().get();
        Actal.await(() -> statusesAsked().size() == 6);
        assertEquals(true, statusesAsked().containsAll(java.util.Arrays.asList("-1", "0", "1", "2", "3", "4")));
        ListView all = a.findViewById(R.id.work_listview);
        Actal.await(() -> all.getCount() > 0);
        assertEquals("Door lock repair", ((TextView) Actal.row(all, 0).findViewById(R.id.tx_order_title)).getText().toString());

        EventBus.getDefault().post(new MyEvent("overdue", 4));
        ShadowLooper.idleMainLooper();
        Actal.await(() -> statusesAsked().size() == 7);
        assertEquals("4", statusesAsked().get(6));
    }
}
