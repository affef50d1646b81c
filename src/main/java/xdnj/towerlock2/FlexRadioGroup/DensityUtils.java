package xdnj.towerlock2.FlexRadioGroup;

import android.content.Context;

/**
 * Sizes for laying out the label buttons of a FlexRadioGroup.
 */
public class DensityUtils {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The screen width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
