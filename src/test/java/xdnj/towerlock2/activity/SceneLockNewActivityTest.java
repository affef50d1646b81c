package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MapBean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.datahodler.BaseDataHodler;
import xdnj.towerlock2.devices.XdysLock;

/** On-site unlock over the nearby bases: the picked base's door lock is opened over BLE and the opening logged. */
@RunWith(RobolectricTestRunner.class)
public class SceneLockNewActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        BaseDataHodler.getInstance().setData(null);
    }

    @Test
    public void pickedDoorIsOpenedAndLogged() throws Exception {
        Actal.signIn();
        XdysLock lock = new XdysLock("XDYS-A10000301", "00:11:22:33:44:31", false);
        Actal.freshBle();
        BaseDataHodler.getInstance().setData(new Gson().fromJson("{baseList:[{baseNo:'B9301',baseName:'Tower East',"
                + "baseLatitude:'31.2304',baseLongitude:'121.4737'}]}", MapBean.class));
        Intent intent = new Intent().putExtra("myLocationLongitude", "121.473700").putExtra("myLocationLatitude", "31.230400");
        SceneLockNewActivity a = Robolectric.buildActivity(SceneLockNewActivity.class, intent).setup().get();
        ExpandableListView bases = a.findViewById(R.id.listview);
        Actal.tapFirstDoor(bases, server);
        Actal.await(() -> ShadowDialog.getLatestDialog() instanceof xdnj.towerlock2.utils.CustomDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Actal.await(() -> BleModule.getInstance().isScanning());
        lock.advertise();
        Actal.await(() -> server.get().last("openLog/saveOpenLog") != null);
        assertEquals(1, lock.opened);
        assertEquals("1", server.get().last("openLog/saveOpenLog").value("openResult"));
        assertEquals("L0031", server.get().last("userInfo/authority").value("lockId"));
        assertEquals("B9301", server.get().last("userInfo/authority").value("baseNo"));
    }

    /** With two bases nearby, the visit that follows goes on under the base whose door was opened, not the last one listed. */
    @Test
    public void theVisitNamesTheTappedBase() throws Exception {
        Actal.signIn();
        XdysLock lock = new XdysLock("XDYS-A10000301", "00:11:22:33:44:31", false);
        Actal.freshBle();
        BaseDataHodler.getInstance().setData(new Gson().fromJson("{baseList:[{baseNo:'B9301',baseName:'Tower East',"
                + "baseLatitude:'31.2304',baseLongitude:'121.4737'},{baseNo:'B9001',baseName:'Tower North',"
                + "baseLatitude:'31.2304',baseLongitude:'121.4737'}]}", MapBean.class));
        Intent intent = new Intent().putExtra("myLocationLongitude", "121.473700").putExtra("myLocationLatitude", "31.230400");
        SceneLockNewActivity a = Robolectric.buildActivity(SceneLockNewActivity.class, intent).setup().get();
        Actal.tapFirstDoor(a.findViewById(R.id.listview), server);
        Actal.await(() -> ShadowDialog.getLatestDialog() instanceof xdnj.towerlock2.utils.CustomDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Actal.await(() -> BleModule.getInstance().isScanning());
        lock.advertise();
        Actal.await(() -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("Tower East", org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("baseName"));
    }
}
