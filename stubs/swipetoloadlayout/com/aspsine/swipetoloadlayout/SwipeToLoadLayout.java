// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (SwipeToLoadLayout library, not served on Maven Central).
package com.aspsine.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import xdnj.towerlock2.R;

/**
 * Pull-to-refresh and pull-to-load-more container. Its children are found by id: the header
 * (swipe_refresh_header, hidden above), the content (swipe_target) and the footer
 * (swipe_load_more_footer, hidden below). Pulling the content down while it is at its top shows the
 * header; released past the header's height, the layout refreshes (header's onRefresh, then the
 * OnRefreshListener). Pulling up at the content's bottom does the same with the footer and the
 * OnLoadMoreListener. setRefreshing/setLoadingMore start or finish either state from code.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 3;
    private static final int STATUS_LOADING_MORE = 4;
    private static final float DRAG_RATIO = 0.5f;
    private static final int SCROLL_BACK_MS = 200;

    private View headerView;
    private View targetView;
    private View footerView;
    private int headerHeight;
    private int footerHeight;
    /** Distance the content is moved: above 0 the header shows, below 0 the footer. */
    private int offset;
    private int status = STATUS_DEFAULT;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private ValueAnimator scroller;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == STATUS_LOADING_MORE;
    }

    /** true: shows the header and refreshes; false: ends a refresh and hides the header. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (status != STATUS_DEFAULT || headerView == null) {
                return;
            }
            cancelScroll();
            SwipeTrigger trigger = trigger(headerView);
            if (trigger != null) {
                trigger.onPrepare();
            }
            setOffset(headerHeight);
            if (trigger != null) {
                trigger.onMove(offset, false, true);
                trigger.onRelease();
            }
            startRefreshing();
        } else if (status == STATUS_REFRESHING) {
            finish(headerView);
        }
    }

    /** true: shows the footer and loads more; false: ends loading and hides the footer. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (status != STATUS_DEFAULT || footerView == null) {
                return;
            }
            cancelScroll();
            SwipeTrigger trigger = trigger(footerView);
            if (trigger != null) {
                trigger.onPrepare();
            }
            setOffset(-footerHeight);
            if (trigger != null) {
                trigger.onMove(-offset, false, true);
                trigger.onRelease();
            }
            startLoadingMore();
        } else if (status == STATUS_LOADING_MORE) {
            finish(footerView);
        }
    }

    private void startRefreshing() {
        status = STATUS_REFRESHING;
        if (headerView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) headerView).onRefresh();
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void startLoadingMore() {
        status = STATUS_LOADING_MORE;
        if (footerView instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) footerView).onLoadMore();
        }
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    /** The work is done: tell the header/footer, then slide it out of sight. */
    private void finish(View view) {
        status = STATUS_DEFAULT;
        SwipeTrigger trigger = trigger(view);
        if (trigger != null) {
            trigger.onComplete();
        }
        scrollBack(view, true);
    }

    private static SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : null;
    }

    private void cancelScroll() {
        if (scroller != null) {
            scroller.cancel();
            scroller = null;
        }
    }

    /** Animates the offset back to 0, reporting the moves to the trigger, then resets it. */
    private void scrollBack(final View view, final boolean complete) {
        cancelScroll();
        final SwipeTrigger trigger = trigger(view);
        if (offset == 0) {
            if (trigger != null) {
                trigger.onReset();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(offset, 0);
        animator.setDuration(SCROLL_BACK_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
                if (trigger != null) {
                    trigger.onMove(Math.abs(offset), complete, true);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (scroller == animator) {
                    scroller = null;
                }
                if (!cancelled && trigger != null) {
                    trigger.onReset();
                }
            }
        });
        scroller = animator;
        animator.start();
    }

    private void setOffset(int value) {
        if (offset != value) {
            offset = value;
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findViewById(R.id.swipe_refresh_header);
        targetView = findViewById(R.id.swipe_target);
        footerView = findViewById(R.id.swipe_load_more_footer);
        // Only direct children take part; a deeper view with the same id is left alone.
        if (headerView != null && headerView.getParent() != this) {
            headerView = null;
        }
        if (footerView != null && footerView.getParent() != this) {
            footerView = null;
        }
        if (targetView != null) {
            while (targetView.getParent() != this && targetView.getParent() instanceof View) {
                targetView = (View) targetView.getParent();
            }
        }
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (targetView != null && (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY
                || MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY)) {
            measureChildWithMargins(targetView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) targetView.getLayoutParams();
            width = resolveSize(targetView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + padH, widthMeasureSpec);
            height = resolveSize(targetView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + padV, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
        if (targetView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) targetView.getLayoutParams();
            targetView.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, width - padH - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - padV - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
        }
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - padH), MeasureSpec.EXACTLY);
        if (headerView != null) {
            measureChildWithMargins(headerView, innerWidth, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            headerHeight = headerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        if (footerView != null) {
            measureChildWithMargins(footerView, innerWidth, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            MarginLayoutParams lp = (MarginLayoutParams) footerView.getLayoutParams();
            footerHeight = footerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int innerBottom = getMeasuredHeight() - getPaddingBottom();
        if (headerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            int bottom = top + offset - lp.bottomMargin;
            headerView.layout(left + lp.leftMargin, bottom - headerView.getMeasuredHeight(),
                    left + lp.leftMargin + headerView.getMeasuredWidth(), bottom);
        }
        if (targetView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) targetView.getLayoutParams();
            int targetTop = top + lp.topMargin + offset;
            targetView.layout(left + lp.leftMargin, targetTop,
                    left + lp.leftMargin + targetView.getMeasuredWidth(), targetTop + targetView.getMeasuredHeight());
        }
        if (footerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) footerView.getLayoutParams();
            int footerTop = innerBottom + offset + lp.topMargin;
            footerView.layout(left + lp.leftMargin, footerTop,
                    left + lp.leftMargin + footerView.getMeasuredWidth(), footerTop + footerView.getMeasuredHeight());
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
                if (!dragging && status == STATUS_DEFAULT) {
                    startDragIfPulled(ev.getY() - downY);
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
                if (!dragging && status == STATUS_DEFAULT) {
                    startDragIfPulled(dy);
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

    /** Starts a swipe when the finger has moved past the slop and the content cannot scroll that way. */
    private void startDragIfPulled(float dy) {
        if (dy > touchSlop && headerView != null && !canScroll(-1)) {
            status = STATUS_SWIPING_TO_REFRESH;
            downY += touchSlop;
        } else if (dy < -touchSlop && footerView != null && !canScroll(1)) {
            status = STATUS_SWIPING_TO_LOAD_MORE;
            downY -= touchSlop;
        } else {
            return;
        }
        dragging = true;
        cancelScroll();
        SwipeTrigger trigger = trigger(status == STATUS_SWIPING_TO_REFRESH ? headerView : footerView);
        if (trigger != null) {
            trigger.onPrepare();
        }
    }

    private boolean canScroll(int direction) {
        return targetView != null && targetView.canScrollVertically(direction);
    }

    private void drag(float dy) {
        if (status == STATUS_SWIPING_TO_REFRESH) {
            int max = Math.max(headerHeight * 2, getHeight() / 2);
            setOffset((int) Math.min(max, Math.max(0, dy * DRAG_RATIO)));
            SwipeTrigger trigger = trigger(headerView);
            if (trigger != null) {
                trigger.onMove(offset, false, false);
            }
        } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
            int max = Math.max(footerHeight * 2, getHeight() / 2);
            setOffset((int) -Math.min(max, Math.max(0, -dy * DRAG_RATIO)));
            SwipeTrigger trigger = trigger(footerView);
            if (trigger != null) {
                trigger.onMove(-offset, false, false);
            }
        }
    }

    /** Finger lifted: past the header/footer's height it refreshes/loads, otherwise slides back. */
    private void release() {
        if (status == STATUS_SWIPING_TO_REFRESH) {
            if (offset > 0 && offset >= headerHeight) {
                SwipeTrigger trigger = trigger(headerView);
                if (trigger != null) {
                    trigger.onRelease();
                }
                setOffset(headerHeight);
                startRefreshing();
            } else {
                status = STATUS_DEFAULT;
                scrollBack(headerView, false);
            }
        } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
            if (offset < 0 && -offset >= footerHeight) {
                SwipeTrigger trigger = trigger(footerView);
                if (trigger != null) {
                    trigger.onRelease();
                }
                setOffset(-footerHeight);
                startLoadingMore();
            } else {
                status = STATUS_DEFAULT;
                scrollBack(footerView, false);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
