// Stand-in for com.aspsine.swipetoloadlayout.SwipeTrigger (SwipeToLoadLayout library, not served on Maven Central).
package com.aspsine.swipetoloadlayout;

/**
 * A header or footer that follows the swipe: onPrepare when a swipe starts, onMove with the distance
 * pulled so far (isComplete once the refresh/load has finished and the view slides back, automatic
 * when the layout moves by itself rather than under the finger), onRelease when the finger lifts past
 * the trigger distance, onComplete when the work is done and onReset once the view is hidden again.
 */
public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
