package xdnj.towerlock2.utils;

import android.content.Context;

import xdnj.towerlock2.MyApplication;

/**
 * The application context for inflating and resources, and pixel to dp conversion.
 */
public class UiUtils {

    public static Context getContext() {
        return MyApplication.getInstances();
    }

    public static int px2dp(int px) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
