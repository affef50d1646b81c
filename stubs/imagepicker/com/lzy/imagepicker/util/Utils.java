// Stand-in for com.lzy.imagepicker.util.Utils (ImagePicker library, not served on Maven Central).
package com.lzy.imagepicker.util;

import android.content.Context;
import android.util.TypedValue;

public class Utils {
    /** dp to pixels on this device's screen, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dpVal) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics()));
    }
}
