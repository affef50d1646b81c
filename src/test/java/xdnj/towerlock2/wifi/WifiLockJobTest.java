package xdnj.towerlock2.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.devices.WifiLock;

/** The WiFi lock job as the install and unlock screens run it: search, login, notify, TCP link, open. */
@RunWith(RobolectricTestRunner.class)
public class WifiLockJobTest {
    private final BlockingQueue<JSONObject> events = new LinkedBlockingQueue<>();

    @Subscribe
    public void onEvent(MessageEvent e) {
        if ("WIFI".equals(e.getTag()) && e.getMessage() instanceof JSONObject) {
            events.add((JSONObject) e.getMessage());
        }
    }

    @Test
    public void searchLoginLinkAndOpen() throws Exception {
        Actal.loopbackWifi();
        EventBus.getDefault().register(this);
        try (WifiLock lock = new WifiLock()) {
            SocketModule.getInstance().createTcpServer();
            WifiOperate op = new WifiOperate();
            op.wifiSearchOnlineDevice();
            String mac = await("50").getString("mac");
            assertEquals(lock.mac, mac);
            op.wifiConnectDevice(mac);
            op.wifiNotifyDevice(mac, await("51").getString("loginKey"));
            await("31");
            op.wifiOpenLock(lock.lockId, "XDYS1234");
            assertEquals("true", await("3").getString("status"));
            assertEquals(1, lock.opened);
        } finally {
            EventBus.getDefault().unregister(this);
            Actal.closeWifi();
        }
    }

    private JSONObject await(String cmd) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            JSONObject o = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (o != null && cmd.equals(o.optString("cmd"))) {
                return o;
            }
        }
        fail("no WiFi result with cmd " + cmd);
        return null;
    }
}
