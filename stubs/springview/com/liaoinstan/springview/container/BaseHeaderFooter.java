// Stand-in for the header/footer base of com.liaoinstan.springview (SpringView library, not served on Maven Central).
package com.liaoinstan.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The strip SpringView shows above (header) or below (footer) its content while it is pulled: a
 * spinner and a hint that reads "pull", "release" or "working" as the pull goes on.
 */
public abstract class BaseHeaderFooter extends LinearLayout {
    private final TextView hint;
    private final ProgressBar progress;
    private final int pullText;
    private final int releaseText;
    private final int workingText;

    protected BaseHeaderFooter(Context context, int pullText, int releaseText, int workingText) {
        super(context);
        this.pullText = pullText;
        this.releaseText = releaseText;
        this.workingText = workingText;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        progress = new ProgressBar(context);
        int size = height / 2;
        addView(progress, new LayoutParams(size, size));
        hint = new TextView(context);
        hint.setTextColor(Color.GRAY);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = size / 3;
        addView(hint, lp);
        onReset();
    }

    /** The pull moved; pastTrigger: releasing now would start the refresh/load. */
    public void onPull(boolean pastTrigger) {
        progress.setVisibility(View.GONE);
        hint.setText(pastTrigger ? releaseText : pullText);
    }

    /** The refresh/load started. */
    public void onStartWork() {
        progress.setVisibility(View.VISIBLE);
        hint.setText(workingText);
    }

    /** Hidden again. */
    public void onReset() {
        progress.setVisibility(View.GONE);
        hint.setText(pullText);
    }
}
