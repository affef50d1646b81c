package xdnj.towerlock2.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import xdnj.towerlock2.BuildConfig;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** Shared steps of the actAL screen tests: a signed-in user and waiting for the stand-in server's answer. */
public final class Actal {
    private Actal() {
    }

    /** The prefs sign-in leaves for user 13800000001 (company 1001). */
    public static void signIn() {
        SharePrefrenceUtils prefs = SharePrefrenceUtils.getInstance();
        prefs.saveUrl(BuildConfig.BASE_URL);
        prefs.saveLoginInfo("13800000001", "k8Pq2Wz5Lm9Rt4Xv");
        prefs.setLoginToken("enter-13800000001");
        prefs.setCompanyid("1001");
        prefs.setInstallationCompanyid("1001");
        try {
            // ButterKnife's click debounce is static: a click left pending by an earlier test blocks the next.
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
            // A fresh EventBus: screens left over from earlier tests must not get this test's events.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps v and lets the main looper run (ButterKnife's click listeners accept one tap per looper turn). */
    public static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until cond holds (answers arrive on it), failing after 30 s. */
    public static void await(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!cond.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Lets answers already on their way arrive (runs the main looper for a short while). */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > end);
    }

    public static void awaitText(final TextView view, final String text) throws Exception {
        await(() -> text.equals(view.getText().toString()));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Row i of a RecyclerView, built and bound by its adapter. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView rv, int i) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    /** Row i of a ListView, built by its adapter. */
    public static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** Taps v until it opens a SelectDialog (its listener is set once the screen's data arrives). */
    public static void openPicker(final View v) throws Exception {
        await(() -> {
            v.performClick();
            return ShadowDialog.getLatestDialog() instanceof xdnj.towerlock2.imageloader.SelectDialog;
        });
        ShadowLooper.idleMainLooper();
    }

    /** Picks entry i of the SelectDialog on screen. */
    public static void pick(int i) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(xdnj.towerlock2.R.id.select_dialog_list);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** Answers the photo picker that screen a started: one small PNG written to photo, handed back as the picked item. */
    public static void takePhoto(android.app.Activity a, java.io.File photo) throws Exception {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
        item.path = photo.getPath();
        java.util.ArrayList<com.lzy.imagepicker.bean.ImageItem> items = new java.util.ArrayList<>();
        items.add(item);
        org.robolectric.Shadows.shadowOf(a).receiveResult(org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult().intent,
                com.lzy.imagepicker.ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(com.lzy.imagepicker.ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** A fresh BleModule singleton with Bluetooth set up, as the screens find it after start-up. */
    public static void freshBle() throws Exception {
        java.lang.reflect.Field f = xdnj.towerlock2.bletooth.BleModule.class.getDeclaredField("mBlemoduleInstance");
        f.setAccessible(true);
        f.set(null, null);
        xdnj.towerlock2.bletooth.BleModule.getInstance().initBluetooth();
    }

    /** Puts the phone on a loopback-only WiFi network (broadcast address 127.0.0.1), where the stand-in WiFi lock listens. */
    public static void loopbackWifi() {
        android.net.DhcpInfo dhcp = new android.net.DhcpInfo();
        dhcp.ipAddress = 0x0100007F;
        dhcp.netmask = 0xFFFFFFFF;
        org.robolectric.Shadows.shadowOf((android.net.wifi.WifiManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
    }

    /** Frees the app's fixed WiFi ports for later tests: its TCP server and the UDP receive socket its singleton keeps. */
    public static void closeWifi() throws Exception {
        xdnj.towerlock2.wifi.SocketModule.getInstance().close();
        java.lang.reflect.Field udp = xdnj.towerlock2.wifi.SocketModule.class.getDeclaredField("socket");
        udp.setAccessible(true);
        java.net.DatagramSocket s = (java.net.DatagramSocket) udp.get(xdnj.towerlock2.wifi.SocketModule.getInstance());
        if (s != null) {
            s.close();
        }
        udp.set(xdnj.towerlock2.wifi.SocketModule.getInstance(), null);
    }

    /** Answers what caller opened for a result with row `row` of the picker screen (list or swipe list). */
    public static void pickIn(android.app.Activity caller, int row, int rowId, Class<? extends android.app.Activity> type) throws Exception {
        Intent open = org.robolectric.Shadows.shadowOf(caller).getNextStartedActivityForResult().intent;
        android.app.Activity picker = org.robolectric.Robolectric.buildActivity(type, open).setup().get();
        final ListView list = picker.findViewById(xdnj.towerlock2.R.id.lv_electList);
        final RecyclerView rv = picker.findViewById(xdnj.towerlock2.R.id.swipe_target);
        if (list != null) {
            await(() -> list.getAdapter() != null);
            list.performItemClick(row(list, row), row, row);
        } else {
            await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
            row(rv, row).findViewById(rowId).performClick();
        }
        org.robolectric.Shadows.shadowOf(caller).receiveResult(open, org.robolectric.Shadows.shadowOf(picker).getResultCode(),
                org.robolectric.Shadows.shadowOf(picker).getResultIntent());
    }

    /** Serves these endpoints by the routes of stubs/server/data/actal.json (another area's data file may route them too). */
    public static void ownRoutes(standin.ServerRule server, String... endpoints) throws Exception {
        com.google.gson.JsonObject routes = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server/data/actal.json")), "UTF-8")).getAsJsonObject().getAsJsonObject("routes");
        for (String e : endpoints) {
            server.get().route(e, routes.get(e).toString());
        }
    }

    /** Opens the first base of an on-site unlock screen's list, waits for its doors and taps the first. */
    public static void tapFirstDoor(android.widget.ExpandableListView bases, standin.ServerRule server) throws Exception {
        tapDoor(bases, 0, server);
    }

    /** As tapFirstDoor, tapping the first base's door at row door. */
    public static void tapDoor(android.widget.ExpandableListView bases, int door, standin.ServerRule server) throws Exception {
        bases.performItemClick(bases.getExpandableListAdapter().getGroupView(0, false, null, bases), 0, 0);
        await(() -> server.get().last("base/getBaseDetail") != null);
        settle();
        bases.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        bases.layout(0, 0, 1080, 1920);
        RecyclerView doors = bases.findViewById(xdnj.towerlock2.R.id.recly4);
        row(doors, door).performClick();
    }

    /** The user's own unlock: an authorisation given to them opens a stand-in BLE lock of base B001 (Tianhe Tower); the opening is saved. */
    public static void ownUnlock(standin.ServerRule server) throws Exception {
        Actmz.freshBus();
        xdnj.towerlock2.devices.XdysLock lock = new xdnj.towerlock2.devices.XdysLock("XDYS-A10000001", "00:11:22:33:44:28", false);
        freshBle();
        xdnj.towerlock2.greendao.Auth auth = new xdnj.towerlock2.greendao.Auth();
        auth.setLockStatus(lock.name);
        auth.setLockid(lock.lockId);
        auth.setAuthcode(lock.nKey);
        auth.setBaseid("B001");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putParcelable("AUTH", auth);
        YjAuthUnlockActivity a = org.robolectric.Robolectric.buildActivity(YjAuthUnlockActivity.class,
                new Intent().putExtra("BUNDLE", bundle)).setup().get();
        a.findViewById(xdnj.towerlock2.R.id.bt_unlock).performClick();
        lock.advertise();
        await(() -> server.get().last("openLog/saveOpenLog") != null);
    }
}
