package xdnj.towerlock2.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import xdnj.towerlock2.R;

/**
 * A ListView with pull-down refresh and pull-up (or tap) load more. The refresh header is row 0,
 * so data row i is at list position i + 1. The listener's onRefresh/onLoadMore run once per
 * gesture until the screen calls stopRefresh/stopLoadMore.
 */
public class XListView extends ListView {
    /** Pulls move the header/footer by the finger distance divided by this. */
    private static final float OFFSET_RADIO = 1.8f;
    /** Pull-up distance, in pixels, past which releasing loads more. */
    private static final int PULL_LOAD_MORE_DELTA = 50;

    private float lastY = -1;
    private IXListViewListener listViewListener;

    private LinearLayout headerView;
    private View headerContent;
    private TextView headerHint;
    private ProgressBar headerProgress;
    private int headerHeight;
    private boolean enablePullRefresh = true;
    private boolean pullRefreshing = false;

    private XListViewFooter footerView;
    private boolean enablePullLoad;
    private boolean pullLoading;
    private boolean isFooterReady = false;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.coreui_xlistview_header, null);
        headerContent = headerView.findViewById(R.id.xlistview_header_content);
        headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.xlistview_header_progressbar);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        setHeaderVisibleHeight(0);
        addHeaderView(headerView);

        footerView = new XListViewFooter(context);
        footerView.hide();
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, last, so it stays below the data rows.
        if (!isFooterReady) {
            isFooterReady = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (enable) {
            pullLoading = false;
            footerView.show();
            footerView.setState(XListViewFooter.STATE_NORMAL);
        } else {
            footerView.hide();
        }
    }

    public void stopRefresh() {
        if (pullRefreshing) {
            pullRefreshing = false;
            setHeaderState(false, false);
            setHeaderVisibleHeight(0);
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            footerView.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        listViewListener = l;
    }

    private void startLoadMore() {
        if (!enablePullLoad || pullLoading) {
            return;
        }
        pullLoading = true;
        footerView.setState(XListViewFooter.STATE_LOADING);
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    private void startRefresh() {
        pullRefreshing = true;
        setHeaderState(false, true);
        setHeaderVisibleHeight(headerHeight);
        if (listViewListener != null) {
            listViewListener.onRefresh();
        }
    }

    private int getHeaderVisibleHeight() {
        return headerContent.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
        lp.height = Math.max(height, 0);
        headerContent.setLayoutParams(lp);
    }

    private void setHeaderState(boolean ready, boolean loading) {
        headerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        headerHint.setText(loading ? R.string.coreui_xlistview_header_loading
                : ready ? R.string.xlistview_header_hint_ready : R.string.coreui_xlistview_header_normal);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    int height = (int) (getHeaderVisibleHeight() + deltaY / OFFSET_RADIO);
                    setHeaderVisibleHeight(height);
                    setHeaderState(height > headerHeight, false);
                    setSelection(0);
                } else if (enablePullLoad && !pullLoading && getLastVisiblePosition() == getCount() - 1
                        && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    int margin = (int) (footerView.getBottomMargin() - deltaY / OFFSET_RADIO);
                    footerView.setBottomMargin(margin);
                    footerView.setState(margin > PULL_LOAD_MORE_DELTA ? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
                }
                break;
            default:
                lastY = -1;
                if (getHeaderVisibleHeight() > 0 && !pullRefreshing) {
                    if (enablePullRefresh && getHeaderVisibleHeight() > headerHeight) {
                        startRefresh();
                    } else {
                        setHeaderVisibleHeight(0);
                    }
                }
                if (footerView.getBottomMargin() > 0) {
                    boolean load = footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA;
                    footerView.setBottomMargin(0);
                    if (load) {
                        startLoadMore();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * What a screen does when the list asks for fresh data or the next page.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
