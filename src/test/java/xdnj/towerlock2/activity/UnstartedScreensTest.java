package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.gzNewAddBase.BindBaseListActivity;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.devices.XdysLock;

/** Screens nothing in the app starts: each is started directly and does its job. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    private String picked;

    @Subscribe
    public void onEvent(MessageEvent e) {
        if ("ScanBleActivity".equals(e.getTag())) {
            picked = (String) e.getMessage();
        }
    }

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
    }

    @Test
    public void layoutOnlyScreensShowTheirLayout() {
        Class<?>[] screens = {AddProcessingSingleActivity2.class, BaoJingActivity.class, BluethoothActivity.class,
                CompanyManager.class, FromSingleActivity.class, ReadOpenRecordByKeyActivity.class,
                SingleTaskManagementDetailsActivity.class, SoftwareUpdateActivity.class};
        for (Class<?> type : screens) {
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<Activity>) type).setup().get();
            assertEquals(type.getName(), 1, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
        }
    }

    @Test
    public void taskManagementAddOpensTheHandlingForm() {
        SingleTaskManagementActivity a = Robolectric.buildActivity(SingleTaskManagementActivity.class).setup().get();
        Actal.click(a.findViewById(R.id.right));
        assertEquals(AddProcessingSingleActivity2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void messagesAndPointListAskTheServer() throws Exception {
        Robolectric.buildActivity(MessageActivity.class).setup();
        Actal.await(() -> server.get().last("openLog/selectOpenLogNoOutTime") != null);
        assertEquals("13800000001", server.get().last("openLog/selectOpenLogNoOutTime").value("account"));
        Robolectric.buildActivity(BindBaseListActivity.class, new Intent().putExtra("AreaCode", "110101")).setup();
        Actal.await(() -> server.get().last("getpoint/getPoint") != null);
        assertEquals("110101", server.get().last("getpoint/getPoint").value("areaCode"));
        assertEquals("1", server.get().last("getpoint/getPoint").value("pageNo"));
    }

    @Test
    public void searchedLockOpensTheOnSiteUnlock() throws Exception {
        XdysLock lock = new XdysLock("XDYS-A10000001", "00:11:22:33:44:28", false);
        Actal.freshBle();
        SceneSearchBle a = Robolectric.buildActivity(SceneSearchBle.class).setup().get();
        lock.advertise();
        ListView devices = a.findViewById(R.id.lv);
        Actal.await(() -> devices.getAdapter().getCount() == 1);
        lock.advertise(); // still advertising: listed once
        assertEquals(1, devices.getAdapter().getCount());
        devices.performItemClick(Actal.row(devices, 0), 0, 0);
        Actal.await(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SceneLockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("28", next.getStringExtra("LOCKTYPE"));
        assertEquals(lock.name, next.getStringExtra("BLENAME"));
    }

    @Test
    public void scannedDeviceIsLinkedAndItsNamePosted() throws Exception {
        XdysLock lock = new XdysLock("XDYS-A10000000302", "00:11:22:33:44:32", false);
        Actal.freshBle();
        EventBus.getDefault().register(this);
        ScanBleActivity a = Robolectric.buildActivity(ScanBleActivity.class).setup().get();
        lock.advertise();
        ListView devices = a.findViewById(R.id.lv);
        Actal.await(() -> devices.getAdapter().getCount() == 1);
        lock.advertise(); // still advertising: listed once
        assertEquals(1, devices.getAdapter().getCount());
        devices.performItemClick(Actal.row(devices, 0), 0, 0);
        Actal.await(a::isFinishing);
        assertEquals(lock.name, picked);
    }
}
