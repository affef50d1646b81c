/*
 * Takes MotionEvents, reports whether a scale gesture is in progress, and hands recognised
 * gestures to one listener.
 */
package xdnj.towerlock2.view.photoView.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
