/*
 * Callbacks for three image gestures: fling down, long press, confirmed single tap.
 */
package com.calvalia.app.android.view.imagepicker;

public interface ImageGestureListener {

    void onImageGestureFlingDown();
    void onImageGestureLongPress();
    void onImageGestureSingleTapConfirmed();

}
