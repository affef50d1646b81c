// Stand-in for com.aspsine.swipetoloadlayout.OnLoadMoreListener (SwipeToLoadLayout library, not served on Maven Central).
package com.aspsine.swipetoloadlayout;

/** Told by SwipeToLoadLayout when the user has pulled the list up far enough to load the next page. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
