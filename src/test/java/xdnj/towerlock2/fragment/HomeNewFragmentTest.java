package xdnj.towerlock2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.StartSteps;
import xdnj.towerlock2.activity.MybaseActivity;
import xdnj.towerlock2.common.MessageEvent;

/** My bases in a Chinese locale: the AMap fragment lists the server's bases and follows the area chosen in the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class HomeNewFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void chineseMyBasesShowsTheBasesAndFollowsTheChosenArea() throws Exception {
        StartSteps.home();
        MybaseActivity bases = Robolectric.buildActivity(MybaseActivity.class).setup().get();
        assertTrue(bases.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeNewFragment);
        final ListView list = bases.findViewById(R.id.listviewliebiao);
        StartSteps.await(() -> list.getAdapter() != null);

        EventBus.getDefault().post(new MessageEvent("down", "440105"));
        StartSteps.await(() -> "440105".equals(server.get().last("base/getMapAlarmBaseInfoList").value("currentAreaCode"))
                && list.getAdapter().getCount() == 1);
        assertEquals("1", server.get().last("base/getMapAlarmBaseInfoList").value("isMyArea"));
        assertEquals("Haizhu Tower", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.liebiaotvname)).getText().toString());
    }

    /** The map's view can be made again for the same fragment, as when it comes back from the back stack. */
    @Test
    public void theMapViewCanBeMadeAgain() throws Exception {
        StartSteps.home();
        MybaseActivity bases = Robolectric.buildActivity(MybaseActivity.class).setup().get();
        HomeNewFragment home = (HomeNewFragment) bases.getSupportFragmentManager().findFragmentById(R.id.content);
        bases.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        bases.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        final ListView list = bases.findViewById(R.id.listviewliebiao);
        StartSteps.await(() -> list.getAdapter() != null);
    }
}
