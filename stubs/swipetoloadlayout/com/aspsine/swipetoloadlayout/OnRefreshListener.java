// Stand-in for com.aspsine.swipetoloadlayout.OnRefreshListener (SwipeToLoadLayout library, not served on Maven Central).
package com.aspsine.swipetoloadlayout;

/** Told by SwipeToLoadLayout when the user has pulled the list down far enough to refresh it. */
public interface OnRefreshListener {
    void onRefresh();
}
