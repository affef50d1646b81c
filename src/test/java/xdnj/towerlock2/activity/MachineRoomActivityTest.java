package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.StartSteps;

/** Bases with the monitor and meter filters, as the home screen's access-control entry opens them (VISIBLE 999). */
@RunWith(RobolectricTestRunner.class)
public class MachineRoomActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void firstTapOnAFilterChoosesIt() throws Exception {
        Actal.signIn();
        MachineRoomActivity a = Robolectric.buildActivity(MachineRoomActivity.class, new Intent().putExtra("VISIBLE", 999)).setup().get();
        RecyclerView filters = a.findViewById(R.id.recycler_radiobutton);
        StartSteps.visibleTexts(a, R.id.recycler_radiobutton);
        View monitor = null;
        for (int i = 0; i < filters.getChildCount(); i++) {
            View row = filters.getChildAt(i);
            if (a.getString(R.string.monitor).equals(((TextView) row.findViewById(R.id.textname)).getText().toString())) monitor = row;
        }
        monitor.findViewById(R.id.linear_backgroud).performClick();

        String port = "base/getBaseListByCompanyidAndAccountAndAreacode";
        StartSteps.await(() -> "1".equals(server.get().last(port).value("devicecount")));
        PlatformServer.Received r = server.get().last(port);
        assertEquals("1", r.value("devicecount"));
        assertEquals("0", r.value("elemetercount"));
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.pigeon).getVisibility());
    }
}
