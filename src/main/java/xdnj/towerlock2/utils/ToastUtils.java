/*
 * Shows a short Toast from any thread, using a Handler bound to the main Looper to move work there
 * when needed.
 */
package xdnj.towerlock2.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final Context context, final String text) {
        // Null, empty and whitespace-only text show nothing.
        if (text == null || text.length() == 0 || "".equals(text)||text.trim().isEmpty()) {
            return;
        }
        // On the main thread the Toast is shown at once; any other thread posts the same call to
        // the main-Looper handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
