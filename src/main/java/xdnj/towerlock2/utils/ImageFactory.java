package xdnj.towerlock2.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Shrinks a picture file before it is encoded and uploaded.
 */
public class ImageFactory {

    /**
     * Decodes the file at imgPath scaled down so that it fits within pixelW x pixelH (whole
     * power-of-two steps, the way BitmapFactory samples), never scaled up. Null when the file
     * cannot be read.
     */
    public Bitmap ratio(String imgPath, float pixelW, float pixelH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        int sample = 1;
        while (w / sample > pixelW || h / sample > pixelH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(imgPath, options);
    }
}
