/*
 * Contract for objects that handle touch events and hold a BoundedDrawable touch callback.
 */
package com.ixlefen;

import android.view.MotionEvent;

public interface TouchHandler {
    BoundedDrawable getTouchCallback();

    void onDetach();

    boolean onTouchEvent(MotionEvent motionEvent);

    void reset();

    void setTouchCallback(BoundedDrawable boundedDrawable);
}
