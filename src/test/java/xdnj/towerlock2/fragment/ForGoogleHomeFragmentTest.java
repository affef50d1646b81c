package xdnj.towerlock2.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.StartSteps;
import xdnj.towerlock2.activity.MachineRoomActivity;
import xdnj.towerlock2.activity.MybaseActivity;
import xdnj.towerlock2.view.PopupMenu;

/** My bases outside China: the map's menu hands the on-site unlock the phone's position. */
@RunWith(RobolectricTestRunner.class)
public class ForGoogleHomeFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void onSiteUnlockGetsThePhonesPosition() throws Exception {
        StartSteps.home();
        MybaseActivity bases = Robolectric.buildActivity(MybaseActivity.class).setup().get();
        ForGoogleHomeFragment map = (ForGoogleHomeFragment) bases.getSupportFragmentManager().findFragmentById(R.id.content);
        Location fix = new Location("fused");
        fix.setLatitude(23.1291);
        fix.setLongitude(113.2644);
        map.onLocationChanged(fix);   // as the fused provider delivers a fix

        bases.findViewById(R.id.popupWind1).performClick();
        bases.findViewById(R.id.popupWind1).performClick();
        ShadowLooper.idleMainLooper();
        Field f = ForGoogleHomeFragment.class.getDeclaredField("mPopupMenu");
        f.setAccessible(true);
        Field w = PopupMenu.class.getDeclaredField("popupWindow");
        w.setAccessible(true);
        PopupWindow menu = (PopupWindow) w.get(f.get(map));
        ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();

        Intent unlock = shadowOf(bases).getNextStartedActivity();
        assertEquals(MachineRoomActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("23.129100", unlock.getStringExtra("myLocationLatitude"));
        assertEquals("113.264400", unlock.getStringExtra("myLocationLongitude"));
    }
}
