package xdnj.towerlock2.recyclerview.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

import java.util.Timer;
import java.util.TimerTask;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;

/**
 * Pull-to-refresh header for SwipeToLoadLayout: a circle view and a status text side by side,
 * centred in this layout.
 */
public class HeaderView extends RelativeLayout implements SwipeRefreshTrigger, SwipeTrigger {
    private TextView textView;
    private LVCircularCD circleView;
    private int num = 0;
    private boolean isRelease;
    private ObjectAnimator rotation;

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public HeaderView(Context context) {
        this(context, null, 0);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        // 30dp in pixels. The circle is square at this size, and the text's left margin is a fifth
        // of it, i.e. 6dp.
        int circlewidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        circleView = new LVCircularCD(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(circlewidth, circlewidth);
        circleView.setLayoutParams(layoutParams);
        circleView.setViewColor(Color.GRAY);

        textView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.CENTER;
        layoutParams1.setMargins(circlewidth / 5, 0, 0, 0);
        textView.setLayoutParams(layoutParams1);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(12);
        textView.setText(MyApplication.getInstances().getString(R.string.down_));

        LinearLayout linearLayout = new LinearLayout(getContext());
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams2);
        // The rule and margins are added after setLayoutParams. They still apply because the view
        // holds this same params object.
        layoutParams2.addRule(CENTER_IN_PARENT);
        layoutParams2.setMargins(10, 10, 10, 10);
        linearLayout.addView(circleView);
        linearLayout.addView(textView);
        addView(linearLayout);
    }

    /**
     * Entering the refreshing state resets num and starts the circle's animation.
     */
    public void onRefresh() {
        num = 0;
        textView.setText(MyApplication.getInstances().getString(R.string.loading_));// 刷新中...
        circleView.startAnim(500);
    }

    /**
     * Called at the start of each drag. isRelease is cleared here and set again only in onRelease.
     */
    public void onPrepare() {
        isRelease = false;
        circleView.clearAnimation();
    }

    /**
     * Only while the gesture is not complete. The hint switches to "ready" once the pull distance
     * reaches this header's own height.
     */
    public void onMove(int yScroll, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            if (yScroll < getHeight()) {
                textView.setText(MyApplication.getInstances().getString(R.string.down_)); //下拉更新...
            } else {
                textView.setText(R.string.xlistview_header_hint_ready);
            }
        }
    }

    @Override
    public void onRelease() {
        isRelease = true;
    }

    /**
     * Shows the success text now. After 500 ms the Timer thread posts message 200, so the circle
     * is cleared on the handler's thread rather than touching the view from the Timer thread.
     */
    public void onComplete() {
        textView.setText(MyApplication.getInstances().getString(R.string.refresh_)); // 刷新成功
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(200);
                timer.cancel();
            }
        }, 500);
    }

    public void onReset() {
        circleView.setRotation(0);
    }


    /**
     * Bound to the looper of the thread that constructed the view. Only what == 200 from
     * onComplete is acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    circleView.clearAnimation();
                    break;
                default:
                    break;
            }
        }
    };
}
