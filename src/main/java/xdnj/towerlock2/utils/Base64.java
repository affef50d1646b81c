package xdnj.towerlock2.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Pictures as text for the upload calls.
 */
public class Base64 {

    /**
     * The bitmap as JPEG (quality 100), Base64-encoded without line breaks.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }
}
