package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.XdysLock;

/** On-site unlock: the base picked in the base list comes back with its locks, and the chosen lock is opened over BLE. */
@RunWith(RobolectricTestRunner.class)
public class SceneLockActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private XdysLock lock;
    private SceneLockActivity scene;

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
        lock = new XdysLock("XDYS-A10000001", "00:11:22:33:44:28", false);
        Actmz.freshBus();
        Actal.freshBle();
        scene = Robolectric.buildActivity(SceneLockActivity.class).setup().get();
        scene.findViewById(R.id.lljifang).performClick();
        ShadowActivity.IntentForResult request = shadowOf(scene).getNextStartedActivityForResult();
        assertEquals(MachineRoomActivity.class.getName(), request.intent.getComponent().getClassName());

        MachineRoomActivity rooms = Robolectric.buildActivity(MachineRoomActivity.class, request.intent).setup().get();
        RecyclerView list = rooms.findViewById(R.id.swipe_target);
        Actal.await(() -> list.getAdapter().getItemCount() == 9);
        Actal.row(list, 0).findViewById(R.id.item_).performClick();
        assertEquals(true, rooms.isFinishing());
        shadowOf(scene).receiveResult(request.intent, shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
    }

    @Test
    public void pickedBaseShowsItsLocks() {
        assertEquals("Tower North", ((TextView) scene.findViewById(R.id.base_name)).getText().toString());
        FlexRadioGroup locks = scene.findViewById(R.id.fbl_filter_price);
        assertEquals(2, locks.getChildCount());
        assertEquals("Back lock", ((RadioButton) locks.getChildAt(1)).getText().toString());
    }

    @Test
    public void chosenLockIsOpenedAndLogged() throws Exception {
        server.get().route("userInfo/authority", "{op:fixed,data:{lockId:'" + lock.lockId + "',nKey:'XDYS1234',bKey:'XDYS1234'}}");
        ((FlexRadioGroup) scene.findViewById(R.id.fbl_filter_price)).getChildAt(0).performClick();
        scene.findViewById(R.id.bt_unlock).performClick();
        Actal.await(() -> xdnj.towerlock2.bletooth.BleModule.getInstance().isScanning());
        lock.advertise();
        Actal.await(() -> server.get().last("openLog/saveOpenLog") != null);
        assertEquals(1, lock.opened);
        PlatformServer.Received log = server.get().last("openLog/saveOpenLog");
        assertEquals("1", log.value("openResult"));
        assertEquals("B9001", server.get().last("userInfo/authority").value("baseNo"));
    }
}
