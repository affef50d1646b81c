// Stand-in for com.liaoinstan.springview.widget.SpringView (SpringView library, not served on Maven Central).
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.liaoinstan.springview.container.BaseHeaderFooter;

/**
 * Wraps one content view (its child from the layout). Pulling the content down at its top shows the
 * header; released past the header's height it calls OnFreshListener.onRefresh. Pulling up at the
 * bottom shows the footer and calls onLoadmore. setGive chooses which of the two pulls are offered;
 * onFinishFreshAndLoad ends either and hides the strip.
 */
public class SpringView extends ViewGroup {
    /** Which pulls call the listener: the top one (refresh), the bottom one (load more), both or none. */
    public enum Give {
        BOTH, TOP, BOTTOM, NONE
    }

    /** Told when a pull is released past the trigger distance. */
    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int REFRESHING = 2;
    private static final int PULLING_UP = 3;
    private static final int LOADING = 4;
    private static final float DRAG_RATIO = 0.5f;

    private View content;
    private BaseHeaderFooter header;
    private BaseHeaderFooter footer;
    private OnFreshListener listener;
    private boolean enable = true;
    private Give give = Give.BOTH;

    /** Distance the content is moved: above 0 the header shows, below 0 the footer. */
    private int offset;
    private int state = IDLE;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private ValueAnimator scroller;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** false: the content cannot be pulled at all. */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setGive(Give give) {
        this.give = give;
    }

    public void setHeader(BaseHeaderFooter header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        if (header != null) {
            addView(header);
        }
    }

    public void setFooter(BaseHeaderFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        if (footer != null) {
            addView(footer);
        }
    }

    /** Ends a refresh or load (or a pull in progress) and slides the strip out of sight. */
    public void onFinishFreshAndLoad() {
        if (state == PULLING_DOWN || state == PULLING_UP) {
            dragging = false;
        }
        state = IDLE;
        scrollBack();
    }

    private void scrollBack() {
        if (scroller != null) {
            scroller.cancel();
        }
        if (offset == 0) {
            resetStrips();
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(offset, 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
                if (offset == 0) {
                    resetStrips();
                }
            }
        });
        scroller = animator;
        animator.start();
    }

    private void resetStrips() {
        if (header != null) {
            header.onReset();
        }
        if (footer != null) {
            footer.onReset();
        }
    }

    private void setOffset(int value) {
        if (offset != value) {
            offset = value;
            requestLayout();
            invalidate();
        }
    }

    private int headerHeight() {
        return header == null ? 0 : header.getMeasuredHeight();
    }

    private int footerHeight() {
        return footer == null ? 0 : footer.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (content != null && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        int stripWidth = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        int stripHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) {
            header.measure(stripWidth, stripHeight);
        }
        if (footer != null) {
            footer.measure(stripWidth, stripHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (content != null) {
            content.layout(left, top + offset, left + content.getMeasuredWidth(), top + offset + content.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(left, top + offset - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top + offset);
        }
        if (footer != null) {
            footer.layout(left, bottom + offset, left + footer.getMeasuredWidth(), bottom + offset + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && state == IDLE) {
                    startIfPulled(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && state == IDLE) {
                    startIfPulled(dy);
                }
                if (dragging) {
                    drag(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean topOffered() {
        return give == Give.BOTH || give == Give.TOP;
    }

    private boolean bottomOffered() {
        return give == Give.BOTH || give == Give.BOTTOM;
    }

    private void startIfPulled(float dy) {
        if (!enable || content == null) {
            return;
        }
        if (dy > touchSlop && header != null && topOffered() && !content.canScrollVertically(-1)) {
            state = PULLING_DOWN;
            downY += touchSlop;
        } else if (dy < -touchSlop && footer != null && bottomOffered() && !content.canScrollVertically(1)) {
            state = PULLING_UP;
            downY -= touchSlop;
        } else {
            return;
        }
        dragging = true;
        if (scroller != null) {
            scroller.cancel();
        }
    }

    private void drag(float dy) {
        int max = getHeight() / 2;
        if (state == PULLING_DOWN) {
            setOffset((int) Math.min(max, Math.max(0, dy * DRAG_RATIO)));
            header.onPull(offset >= headerHeight());
        } else if (state == PULLING_UP) {
            setOffset((int) -Math.min(max, Math.max(0, -dy * DRAG_RATIO)));
            footer.onPull(-offset >= footerHeight());
        }
    }

    private void release() {
        if (state == PULLING_DOWN && offset > 0 && offset >= headerHeight()) {
            state = REFRESHING;
            setOffset(headerHeight());
            header.onStartWork();
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (state == PULLING_UP && offset < 0 && -offset >= footerHeight()) {
            state = LOADING;
            setOffset(-footerHeight());
            footer.onStartWork();
            if (listener != null) {
                listener.onLoadmore();
            }
        } else {
            state = IDLE;
            scrollBack();
        }
    }
}
