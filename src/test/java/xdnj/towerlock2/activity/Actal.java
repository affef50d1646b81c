package xdnj.towerlock2.activity;

import android.app.Dialog;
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
    }

    /** Runs the main looper until cond holds (answers arrive on it), failing after 10 s. */
    public static void await(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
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

    /** Picks entry i of the SelectDialog on screen. */
    public static void pick(int i) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(xdnj.towerlock2.R.id.select_dialog_list);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** A fresh BleModule singleton with Bluetooth set up, as the screens find it after start-up. */
    public static void freshBle() throws Exception {
        java.lang.reflect.Field f = xdnj.towerlock2.bletooth.BleModule.class.getDeclaredField("mBlemoduleInstance");
        f.setAccessible(true);
        f.set(null, null);
        xdnj.towerlock2.bletooth.BleModule.getInstance().initBluetooth();
    }
}
