package xdnj.towerlock2.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The countdown ring of the meter's Bluetooth search dialog, the same ring as CountDownProgress
 * (its OnCountdownFinishListener included).
 */
public class CountDownNewProgress extends CountDownProgress {

    public CountDownNewProgress(Context context) {
        this(context, null);
    }

    public CountDownNewProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownNewProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
