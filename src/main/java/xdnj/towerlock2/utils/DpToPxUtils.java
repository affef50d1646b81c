package xdnj.towerlock2.utils;

import android.content.Context;

public class DpToPxUtils {

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
