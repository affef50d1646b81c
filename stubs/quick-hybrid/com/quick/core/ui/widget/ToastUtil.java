// Stand-in for the Quick hybrid framework's com.quick.core.ui.widget.ToastUtil (library not served).
package com.quick.core.ui.widget;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void toastLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
