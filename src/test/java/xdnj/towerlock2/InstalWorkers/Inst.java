package xdnj.towerlock2.InstalWorkers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import xdnj.towerlock2.BuildConfig;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.devices.BlePeer;
import xdnj.towerlock2.discover.BaseListBean;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the installer tests: a signed-in installer, a fresh BleModule, waiting for answers. */
public final class Inst {
    private Inst() {
    }

    /**
     * The prefs sign-in and SimulateLoginActivity leave for installer 13800000001 (company 1001).
     * Also starts a fresh EventBus: screens of earlier tests are never destroyed, so they would
     * still get (and act on) this test's device events.
     */
    public static void signIn() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        SharePrefrenceUtils prefs = SharePrefrenceUtils.getInstance();
        prefs.saveUrl(BuildConfig.BASE_URL);
        prefs.saveLoginInfo("13800000001", "k8Pq2Wz5Lm9Rt4Xv");
        prefs.setLoginToken("enter-13800000001");
        prefs.setCompanyid("1001");
        prefs.setInstallationCompanyid("1001");
        prefs.setInstallationAccount("13800000001");
    }

    /** A new BleModule with Bluetooth up, as the screens find it after the app has started it. */
    public static BleModule freshBle() throws Exception {
        Field f = BleModule.class.getDeclaredField("mBlemoduleInstance");
        f.setAccessible(true);
        f.set(null, null);
        BleModule.getInstance().initBluetooth();
        return BleModule.getInstance();
    }

    /** Notes BleModule's "setLisSuc" (link ready). */
    public static class Ready {
        volatile boolean ready;

        @Subscribe
        public void on(MessageEvent e) {
            if ("setLisSuc".equals(String.valueOf(e.getMessage()))) {
                ready = true;
            }
        }
    }

    /** Scans and connects to the peer as ScanDeviceActivity does, until the link is ready ("setLisSuc"). */
    public static void connect(BlePeer peer) throws Exception {
        Ready waiter = new Ready();
        int toasts = ShadowToast.shownToastCount();
        EventBus.getDefault().register(waiter);
        BleModule.getInstance().scan(new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] record) {
                if (peer.name.equals(device.getName())) {
                    BleModule.getInstance().stopScan(this);
                    BleModule.getInstance().connect(device.getAddress(), device.getName());
                }
            }
        });
        peer.advertise();
        try {
            // BleModule toasts after the event, from its own thread
            String shown = org.robolectric.RuntimeEnvironment.getApplication().getString(xdnj.towerlock2.R.string.ble_connect_success);
            await(() -> waiter.ready && ShadowToast.shownToastCount() > toasts && shown.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            EventBus.getDefault().unregister(waiter);
        }
    }

    /** Runs the main looper until cond holds (server answers and device events arrive on it), failing after 30 s. */
    public static void await(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!cond.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowLooper.idleMainLooper();
        }
    }

    /** Clicks and lets the main looper run, so ButterKnife's debounce lets the next click through. */
    public static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void awaitText(TextView view, String text) throws Exception {
        await(() -> text.equals(view.getText().toString()));
    }

    /**
     * Opens the SelectDialog behind clickId and picks entry i; reopens it until the list the
     * screen loads from the server has that entry.
     */
    public static void pick(android.app.Activity a, int clickId, int i) throws Exception {
        await(() -> {
            click(a, clickId);
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            android.widget.ListView l = d == null ? null : d.findViewById(xdnj.towerlock2.R.id.select_dialog_list);
            return l != null && l.getAdapter().getCount() > i;
        });
        android.widget.ListView l = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(xdnj.towerlock2.R.id.select_dialog_list);
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
    }

    /** Row i of a RecyclerView, built and bound by its adapter. */
    @SuppressWarnings("unchecked")
    public static android.view.View row(android.support.v7.widget.RecyclerView rv, int i) {
        android.support.v7.widget.RecyclerView.Adapter ad = rv.getAdapter();
        android.support.v7.widget.RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
        ad.bindViewHolder(h, i);
        return h.itemView;
    }

    /** The "BASE" bundle the base pickers return. */
    public static android.content.Intent base(String no, String name) {
        BaseListBean.ListBean b = new BaseListBean.ListBean();
        b.setBaseNo(no);
        b.setBaseName(name);
        b.setBasenum(no);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BASE", b);
        return new android.content.Intent().putExtra("BASE", bundle);
    }

    /** The "AREA" bundle the area pickers return. */
    public static android.content.Intent area(String no, String name) {
        xdnj.towerlock2.discover.AreaListBean.ListBean a = new xdnj.towerlock2.discover.AreaListBean.ListBean();
        a.setAreaNo(no);
        a.setAreaName(name);
        Bundle bundle = new Bundle();
        bundle.putParcelable("AREA", a);
        return new android.content.Intent().putExtra("AREA", bundle);
    }
}
