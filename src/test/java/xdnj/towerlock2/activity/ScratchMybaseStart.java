package xdnj.towerlock2.activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.StartSteps;

@RunWith(RobolectricTestRunner.class)
public class ScratchMybaseStart {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void open() throws Exception {
        StartSteps.home();
        MybaseActivity a = Robolectric.buildActivity(MybaseActivity.class).setup().get();
        StartSteps.await(() -> false);
        System.out.println("MYBASE " + StartSteps.visibleTexts(a, R.id.content));
        for (standin.PlatformServer.Received r : server.get().requests()) System.out.println("REQ " + r.path);
    }
}
