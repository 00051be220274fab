/*
 * Single-method callback that takes two motion events and two floats and returns a boolean.
 */
package com.ixlefen;

import android.view.MotionEvent;

public interface FlingListener {
    boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2);
}
