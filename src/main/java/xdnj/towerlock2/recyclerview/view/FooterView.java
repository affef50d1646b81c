package xdnj.towerlock2.recyclerview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

import xdnj.towerlock2.R;

/**
 * Pull-up "load more" footer for SwipeToLoadLayout: a spinner (while loading) and a status text,
 * centred in this layout.
 */
public class FooterView extends RelativeLayout implements SwipeLoadMoreTrigger, SwipeTrigger {
    private TextView textView;
    private ProgressBar progressBar;

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FooterView(Context context) {
        this(context, null, 0);
    }

    public FooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        int size = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        progressBar = new ProgressBar(getContext());
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        progressBar.setVisibility(View.GONE);

        textView = new TextView(getContext());
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        textParams.setMargins(size / 3, 0, 0, 0);
        textView.setLayoutParams(textParams);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(12);
        textView.setText(R.string.coreui_footer_pull_up);

        LinearLayout linearLayout = new LinearLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        params.setMargins(10, 10, 10, 10);
        linearLayout.setLayoutParams(params);
        linearLayout.addView(progressBar);
        linearLayout.addView(textView);
        addView(linearLayout);
    }

    @Override
    public void onLoadMore() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(R.string.coreui_footer_loading);
    }

    @Override
    public void onPrepare() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * While pulling, the hint switches to "release" once the pull reaches this footer's height.
     */
    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            textView.setText(y >= getHeight() ? R.string.coreui_footer_release : R.string.coreui_footer_pull_up);
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(View.GONE);
        textView.setText(R.string.coreui_footer_complete);
    }

    @Override
    public void onReset() {
        textView.setText(R.string.coreui_footer_pull_up);
    }
}
