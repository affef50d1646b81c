package xdnj.towerlock2.bletooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Shadows;

import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.devices.BlePeer;

/** What the screens do around a device job: a fresh BleModule, its EventBus results, scan and connect. */
public abstract class BleBench {
    public final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    protected BleModule ble;

    @Subscribe
    public void onEvent(MessageEvent e) {
        if ("BleModule".equals(e.getTag())) {
            events.add(e.getMessage());
        }
    }

    @Before
    public void freshModule() throws Exception {
        Field f = BleModule.class.getDeclaredField("mBlemoduleInstance");
        f.setAccessible(true);
        f.set(null, null);
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /** Scans as the screens do, connects to the peer by the advertised name, waits for "setLisSuc". */
    protected void connect(BlePeer peer, int type) throws Exception {
        ble = BleModule.getInstance();
        ble.initBluetooth();
        String[] seen = new String[1];
        BluetoothAdapter.LeScanCallback cb = (device, rssi, record) -> seen[0] = device.getName();
        ble.scan(cb);
        peer.advertise();
        assertEquals(peer.name, seen[0]);
        ble.stopScan(cb);
        ble.connect(peer.address, seen[0]);
        assertEquals(type, ble.getConnectionType());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        long end = System.currentTimeMillis() + 5000;
        while (!"setLisSuc".equals(events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS))) {
            assertTrue("no setLisSuc", System.currentTimeMillis() < end);
        }
    }

    /** The next result with this cmd (others are skipped). */
    protected JSONObject await(String cmd) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            Object o = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (o instanceof JSONObject && cmd.equals(((JSONObject) o).optString("cmd"))) {
                return (JSONObject) o;
            }
        }
        fail("no result with cmd " + cmd);
        return null;
    }
}
