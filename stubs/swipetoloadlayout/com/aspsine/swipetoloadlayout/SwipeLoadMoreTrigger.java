// Stand-in for com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger (SwipeToLoadLayout library, not served on Maven Central).
package com.aspsine.swipetoloadlayout;

/** A footer view (id swipe_load_more_footer) that is told when the layout starts loading more. */
public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
