package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerRule;
import xdnj.towerlock2.BaseMapActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.gzNewAddBase.chooegdcodeActivity;
import xdnj.towerlock2.machineroom.MapSelectPoitActivity;

/** The pickers: Guangdong city/district (chooegdcodeActivity), a map point (MapSelectPoitActivity), a base's place (BaseMapActivity). */
@RunWith(RobolectricTestRunner.class)
public class PickerScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    private Intent pickArea(String lev, String parent, String tag, int row) throws Exception {
        Intent i = new Intent().putExtra("lev", lev).putExtra("parentCode", parent).putExtra("tag", tag);
        chooegdcodeActivity a = Robolectric.buildActivity(chooegdcodeActivity.class, i).setup().get();
        final ListView list = a.findViewById(R.id.list_gzarea);
        Actal.await(() -> list.getAdapter() != null);
        Actal.row(list, row).findViewById(R.id.re_gzarea).performClick();
        return shadowOf(a).getResultIntent();
    }

    @Test
    public void picksACityThenOneOfItsDistricts() throws Exception {
        Intent city = pickArea("2", "广东省", "1", 0);
        assertEquals("Guangzhou", city.getStringExtra("AreaName"));
        Intent district = pickArea("3", city.getStringExtra("ParentCode"), "2", 0);
        assertEquals("440106", district.getStringExtra("AreaCode"));
        assertEquals("Tianhe", district.getStringExtra("AreaName"));
    }

    @Test
    public void mapPointStartsAtThePhonesPositionInAmapCoordinates() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.129100);
        here.setLongitude(113.264400);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MapSelectPoitActivity a = Robolectric.buildActivity(MapSelectPoitActivity.class).setup().get();
        String lat = ((EditText) a.findViewById(R.id.et_select_lat)).getText().toString();
        assertNotEquals("23.129100", lat);
        assertEquals(23.126, Double.parseDouble(lat), 0.01);
        a.findViewById(R.id.bt_select_ok).performClick();
        assertEquals(0, shadowOf(a).getResultCode());
        assertEquals(lat, shadowOf(a).getResultIntent().getStringExtra("selectedLat"));
    }

    @Test
    public void anEmptyPointIsNotReturned() {
        MapSelectPoitActivity a = Robolectric.buildActivity(MapSelectPoitActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_select_lat)).setText("");
        a.findViewById(R.id.bt_select_ok).performClick();
        assertEquals(a.getString(R.string.failed_lat_long), Actal.toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void baseMapReturnsTheEditedPoint() {
        Intent i = new Intent().putExtra("LAT", "23.1").putExtra("LNG", "113.2").putExtra("baseName", "Tianhe Tower");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BaseMapActivity a = Robolectric.buildActivity(BaseMapActivity.class, i).setup().get();
        shadowOf(a).setCallingActivity(caller.getComponentName());
        ((EditText) a.findViewById(R.id.et_select_lng)).setText("113.3");
        a.findViewById(R.id.bt_select_ok).performClick();
        assertEquals("23.1", shadowOf(a).getResultIntent().getStringExtra("selectedLat"));
        assertEquals("113.3", shadowOf(a).getResultIntent().getStringExtra("selectedLng"));
    }
}
