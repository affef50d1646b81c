package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MapBean;
import xdnj.towerlock2.datahodler.BaseDataHodler;

/** On-site unlock from the home map: the nearby bases the home screen holds are offered, not the "no base" frame. */
@RunWith(RobolectricTestRunner.class)
public class SceneLockWithBleWifiActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    @After
    public void tearDown() {
        BaseDataHodler.getInstance().setData(null);
    }

    private SceneLockWithBleWifiActivity start() {
        Intent intent = new Intent().putExtra("TAG", "0").putExtra("myLocationLongitude", "121.473700")
                .putExtra("myLocationLatitude", "31.230400");
        return Robolectric.buildActivity(SceneLockWithBleWifiActivity.class, intent).setup().get();
    }

    @Test
    public void nearbyBasesFromTheHomeScreenAreOffered() {
        BaseDataHodler.getInstance().setData(new Gson().fromJson("{baseList:[{baseNo:'B9001',baseName:'Tower North',"
                + "baseLatitude:'31.2304',baseLongitude:'121.4737'}]}", MapBean.class));
        assertEquals(View.GONE, start().findViewById(R.id.framelayout).getVisibility());
    }

    @Test
    public void withoutNearbyBasesTheEmptyFrameShows() {
        assertEquals(View.VISIBLE, start().findViewById(R.id.framelayout).getVisibility());
    }
}
