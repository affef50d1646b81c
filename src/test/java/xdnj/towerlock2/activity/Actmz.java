package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Shadows;

import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.devices.BlePeer;

/** Shared step of the actMZ device tests: the phone linked to a stand-in device, as the scan screens leave it. */
public final class Actmz {
    private volatile boolean linked;

    private Actmz() {
    }

    @Subscribe
    public void onEvent(MessageEvent e) {
        if ("BleModule".equals(e.getTag()) && "setLisSuc".equals(e.getMessage())) {
            linked = true;
        }
    }

    /**
     * A fresh EventBus: screens of earlier tests stay registered on the old one (nothing destroys
     * them), and would otherwise act on this test's device replies.
     */
    public static void freshBus() throws Exception {
        java.lang.reflect.Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A fresh EventBus and BleModule; the module has scanned for, connected to and set up the peer. */
    public static void link(BlePeer peer, int type) throws Exception {
        freshBus();
        Actal.freshBle();
        BleModule ble = BleModule.getInstance();
        String[] seen = new String[1];
        BluetoothAdapter.LeScanCallback cb = (device, rssi, record) -> seen[0] = device.getName();
        ble.scan(cb);
        peer.advertise();
        ble.stopScan(cb);
        Actmz waiter = new Actmz();
        EventBus.getDefault().register(waiter);
        try {
            ble.connect(peer.address, seen[0]);
            assertEquals(type, ble.getConnectionType());
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Actal.await(() -> waiter.linked);
        } finally {
            EventBus.getDefault().unregister(waiter);
        }
    }

    /** Sets whether the app may write system settings (the WiFi screens' hotspot needs it). */
    public static void writeSettings(boolean allowed) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(),
                allowed ? android.app.AppOpsManager.MODE_ALLOWED : android.app.AppOpsManager.MODE_ERRORED);
    }

    /** The user grants write-settings on the page screen a opened; a then waits for the WiFi lock. */
    public static void grantOnSettingsPage(android.app.Activity a) {
        org.robolectric.shadows.ShadowActivity.IntentForResult page = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, page.intent.getAction());
        writeSettings(true);
        Shadows.shadowOf(a).receiveResult(page.intent, 0, null);
        android.app.Dialog waiting = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(waiting.isShowing());
        assertEquals(android.view.View.VISIBLE, waiting.findViewById(xdnj.towerlock2.R.id.iv_wifi_anim).getVisibility());
    }
}
