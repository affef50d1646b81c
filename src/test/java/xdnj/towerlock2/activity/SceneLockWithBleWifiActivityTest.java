package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MapBean;
import xdnj.towerlock2.datahodler.BaseDataHodler;
import xdnj.towerlock2.devices.WifiLock;
import xdnj.towerlock2.wifi.SocketModule;

/** On-site unlock from the home map: the nearby bases the home screen holds are offered, not the "no base" frame; a WiFi door goes on once write-settings is granted. */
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

    @Test
    public void wifiDoorGoesOnOnceWriteSettingsIsGranted() throws Exception {
        BaseDataHodler.getInstance().setData(new Gson().fromJson("{baseList:[{baseNo:'B9303',baseName:'Tower South',"
                + "baseLatitude:'31.2304',baseLongitude:'121.4737'}]}", MapBean.class));
        server.get().route("base/getBaseDetail", "{op:fixed,data:{baseNo:'B9303',baseName:'Tower South',basenum:'TS-05',authMode:'2',"
                + "list:[{doorId:'D33',doorName:'South door',baseNo:'B9303',lockId:'L0033',bluetoothId:'XDWF-A1B2C3D4E5F6',lockModle:'3'}]}}");
        android.app.Application app = RuntimeEnvironment.getApplication();
        ShadowAppOpsManager ops = shadowOf(app.getSystemService(AppOpsManager.class));
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        Actal.freshBle();
        try (WifiLock turn = new WifiLock()) {
            SceneLockWithBleWifiActivity a = start();
            ExpandableListView bases = a.findViewById(R.id.listview);
            bases.performItemClick(bases.getExpandableListAdapter().getGroupView(0, false, null, bases), 0, 0);
            Actal.await(() -> server.get().last("base/getBaseDetail") != null);
            Actal.settle();
            bases.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            bases.layout(0, 0, 1080, 1920);
            RecyclerView doors = bases.findViewById(R.id.recly4);
            Actal.row(doors, 0).performClick();
            Actal.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
            ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
            shadowOf(a).receiveResult(settings.intent, 0, null);
            // granted on the settings page: the screen goes on to wait for the WiFi lock
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.iv_wifi_anim).getVisibility());
        } finally {
            SocketModule.getInstance().close();
        }
    }
}
