package xdnj.towerlock2.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Stamps a line of text (time, place, position) onto a photo before it is uploaded.
 */
public class ImageMakerUtils {

    /**
     * Text of size dp, paddingLeft dp from the left edge, its baseline paddingBottom dp above the
     * bottom edge.
     */
    public static Bitmap drawTextToLeftBottom(Context context, Bitmap bitmap, String text, int size, int color,
                                              int paddingLeft, int paddingBottom) {
        Paint paint = textPaint(context, size, color);
        return drawText(bitmap, text, paint, dp2px(context, paddingLeft),
                bitmap.getHeight() - dp2px(context, paddingBottom));
    }

    /**
     * Text of size dp, paddingLeft dp from the left edge, its top paddingTop dp below the top edge.
     */
    public static Bitmap drawTextToLeftTop(Context context, Bitmap bitmap, String text, int size, int color,
                                           int paddingLeft, int paddingTop) {
        Paint paint = textPaint(context, size, color);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return drawText(bitmap, text, paint, dp2px(context, paddingLeft),
                dp2px(context, paddingTop) + bounds.height());
    }

    private static Paint textPaint(Context context, int size, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(dp2px(context, size));
        return paint;
    }

    /**
     * Draws on a mutable copy, so the bitmap passed in stays as it was.
     */
    private static Bitmap drawText(Bitmap bitmap, String text, Paint paint, float x, float y) {
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap copy = bitmap.copy(config, true);
        Canvas canvas = new Canvas(copy);
        canvas.drawText(text, x, y, paint);
        return copy;
    }

    private static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
