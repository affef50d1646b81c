// Stand-in for com.aspsine.swipetoloadlayout.SwipeRefreshTrigger (SwipeToLoadLayout library, not served on Maven Central).
package com.aspsine.swipetoloadlayout;

/** A header view (id swipe_refresh_header) that is told when the layout starts refreshing. */
public interface SwipeRefreshTrigger {
    void onRefresh();
}
