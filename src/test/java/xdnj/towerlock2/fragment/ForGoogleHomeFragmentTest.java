package xdnj.towerlock2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.ActalRoutes;
import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.StartSteps;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.AlarmInformationActivity;
import xdnj.towerlock2.activity.MachineRoomActivity;
import xdnj.towerlock2.activity.MybaseActivity;
import xdnj.towerlock2.activity.SceneLockWithBleWifiActivity;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.devices.XdysLock;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.view.PopupMenu;

/**
 * My bases outside China: the map's menu hands the on-site unlock the phone's position; the marker of an alarmed
 * base shows its doors with their alarms, and Check opens the alarm; an area chosen shows its bases in list mode; the
 * pager's on-site unlock offers the bases the map loaded, and a door there opens.
 */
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

    @Test
    public void alarmedBaseMarkerShowsTheAlarmedDoorAndChecksIt() throws Exception {
        Actal.signIn();
        Actal.freshBle();
        JsonObject alarm = new JsonObject();
        alarm.addProperty("baseno", "B001");
        alarm.addProperty("doorid", "D2");
        alarm.addProperty("doorname", "Cabinet");
        alarm.addProperty("lockstaus", 3);
        server.get().collection("alarms").add(alarm);
        MybaseActivity bases = Robolectric.buildActivity(MybaseActivity.class).setup().get();
        tapAMarker(bases, new LatLng(23.126, 113.27), 1); // the user pans to the base
        android.app.Dialog card = ShadowDialog.getLatestDialog();
        RecyclerView doors = card.findViewById(R.id.recly3);
        assertEquals(2, doors.getAdapter().getItemCount());
        View cabinet = Actal.row(doors, 1);
        assertEquals("Cabinet", ((TextView) cabinet.findViewById(R.id.door_name2)).getText().toString());
        cabinet.findViewById(R.id.linear_backgroud).performClick();
        assertEquals(bases.getString(R.string.no_leave_base_abnormal), ((TextView) card.findViewById(R.id.tx_stutas)).getText().toString());
        card.findViewById(R.id.tx_look).performClick();
        Intent check = shadowOf(bases).getNextStartedActivity();
        assertEquals(AlarmInformationActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("D2", check.getStringExtra("doorId"));
    }

    /** Paging the marker card on to the next base asks for that base's doors. */
    @Test
    public void theMarkerCardPagesOnToTheNextBase() throws Exception {
        Actal.signIn();
        Actal.freshBle();
        MybaseActivity bases = Robolectric.buildActivity(MybaseActivity.class).setup().get();
        tapAMarker(bases, new LatLng(23.128, 113.265), 2); // two bases in sight
        String first = server.get().last("base/queryWaringBaseDetail").value("baseNo");
        ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.viewpager_dialog);
        pager.setCurrentItem(1);
        Actal.await(() -> !first.equals(server.get().last("base/queryWaringBaseDetail").value("baseNo")));
    }

    /** A fix that centres the map while its bases are still downloading: once they arrive, the bases around it are drawn. */
    @Test
    public void basesDownloadedAfterTheMapCentredOnThePhoneAreDrawnAroundIt() throws Exception {
        Actal.signIn();
        Actal.freshBle();
        CountDownLatch downloading = new CountDownLatch(1);
        server.get().handler("base/getMapAlarmBaseInfoList", (req, s) -> {
            try {
                downloading.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return ActalRoutes.mapBases(req, s);
        });
        MybaseActivity bases = Robolectric.buildActivity(MybaseActivity.class).setup().get();
        ForGoogleHomeFragment fragment = (ForGoogleHomeFragment) bases.getSupportFragmentManager().findFragmentById(R.id.content);
        MapView view = bases.findViewById(R.id.map_view);
        GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(m -> map[0] = m);
        Actal.await(() -> map[0] != null);
        Location fix = new Location("fused");
        fix.setLatitude(23.128);   // in Guangzhou
        fix.setLongitude(113.265);
        fragment.onLocationChanged(fix);
        Actal.settle();
        downloading.countDown();
        ListView list = bases.findViewById(R.id.listviewliebiao);
        Actal.await(() -> list.getAdapter() != null);
        assertEquals(5, map[0].getMarkers().size()); // the Guangzhou bases, within the map's radius of the fix
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void onSiteUnlockOffersTheBasesTheMapLoadedAndOpensADoor() throws Exception {
        Actal.signIn();
        XdysLock lock = new XdysLock("XDYS-A10000001", "00:11:22:33:44:28", false);
        Actal.freshBle();
        MybaseActivity bases = Robolectric.buildActivity(MybaseActivity.class).setup().get();
        ForGoogleHomeFragment map = (ForGoogleHomeFragment) bases.getSupportFragmentManager().findFragmentById(R.id.content);
        Actal.await(() -> server.get().last("base/getMapAlarmBaseInfoList") != null);
        Actal.settle();
        Location fix = new Location("fused");
        fix.setLatitude(23.1001);   // beside Haizhu Tower (B002), one of the bases the map loaded
        fix.setLongitude(113.3001);
        map.onLocationChanged(fix);
        bases.findViewById(R.id.xianchangkaisuo).performClick();

        Intent onSite = shadowOf(bases).getNextStartedActivity();
        assertEquals(SceneLockWithBleWifiActivity.class.getName(), onSite.getComponent().getClassName());
        SceneLockWithBleWifiActivity scene = Robolectric.buildActivity(SceneLockWithBleWifiActivity.class, onSite).setup().get();
        assertEquals(View.GONE, scene.findViewById(R.id.framelayout).getVisibility());
        Actal.tapFirstDoor(scene.findViewById(R.id.listview), server);   // its equipment room's lock, opened directly
        assertEquals("B002", server.get().last("base/getBaseDetail").value("baseNo"));
        Actal.await(() -> BleModule.getInstance().isScanning());
        lock.advertise();
        Actal.await(() -> server.get().last("openLog/saveOpenLog") != null);
        assertEquals(1, lock.opened);
        assertEquals("B002", server.get().last("openLog/saveOpenLog").value("baseNo"));
    }

    @Test
    public void aChosenAreaShowsItsBasesInListMode() throws Exception {
        Actal.signIn();
        Actal.freshBle();
        MybaseActivity bases = Robolectric.buildActivity(MybaseActivity.class).setup().get();
        MapView view = bases.findViewById(R.id.map_view);
        GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(m -> map[0] = m);
        Actal.await(() -> map[0] != null && server.get().last("workorder/myAreaList") != null);
        Actal.settle();
        EventBus.getDefault().post(new MessageEvent("down", "440105")); // as tapping the area in the drawer's grid does
        ListView list = bases.findViewById(R.id.listviewliebiao);
        Actal.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1); // Haizhu Tower, 440105's one base
        assertEquals("440105", server.get().last("base/getMapAlarmBaseInfoList").value("areaCode"));
        assertTrue(view.isShown() && bases.findViewById(R.id.location_view1).isShown() && !list.isShown());
        bases.findViewById(R.id.ditu_liebiao).performClick();
        ShadowLooper.idleMainLooper();   // the list is laid out on screen
        assertEquals(View.VISIBLE, bases.findViewById(R.id.framelayou2_google).getVisibility());
        assertTrue(list.isShown() && list.getHeight() > 0);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertTrue(row.isShown() && row.getHeight() > 0);
        assertEquals("Haizhu Tower", ((TextView) row.findViewById(R.id.liebiaotvname)).getText().toString());
        bases.findViewById(R.id.ditu_liebiao).performClick();
        assertTrue(!list.isShown() && view.isShown());
    }

    /** Waits for the map and its bases, pans to {@code at} and taps the first of at least {@code markers} markers, which opens its base's card. */
    private void tapAMarker(MybaseActivity bases, LatLng at, int markers) throws Exception {
        MapView view = bases.findViewById(R.id.map_view);
        GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(m -> map[0] = m);
        Actal.await(() -> map[0] != null && server.get().last("base/getMapAlarmBaseInfoList") != null);
        Actal.settle();
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(at, 15));
        Actal.await(() -> map[0].getMarkers().size() >= markers);
        map[0].clickMarker(map[0].getMarkers().get(0));
        Actal.await(() -> server.get().last("base/queryWaringBaseDetail") != null);
        Actal.settle();
    }
}
