/*
 * Detects a single tap from raw touch events and reports it to an optional ClickCallback. A down
 * event records position and time and arms tapPending. Moving beyond the scaled touch slop, or a
 * cancel, disarms it. An up event fires the callback only if the tap is still armed and within the
 * long-press timeout, while pressed tracks whether a finger is currently down.
 */
package com.ixlefen;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.VisibleForTesting;

public class TapGestureDetector {

    public interface ClickCallback {
        boolean onClick();
    }

    @VisibleForTesting
    public boolean pressed;
    @VisibleForTesting
    public float downX;
    @VisibleForTesting
    public float downY;
    @VisibleForTesting
    public long downTime;
    @VisibleForTesting
    public boolean tapPending;
    @VisibleForTesting
    public final float touchSlop;
    @VisibleForTesting
    public ClickCallback clickCallback;

    public TapGestureDetector(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Starts unpressed and unarmed; reset also drops the callback, so setClickListener must be
        // called again after any later reset.
        reset();
    }

    public static TapGestureDetector create(Context context) {
        return new TapGestureDetector(context);
    }

    public void reset() {
        this.clickCallback = null;
        clearState();
    }

    public boolean isPressed() {
        return this.pressed;
    }

    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        // Action codes 0 to 3 are MotionEvent down, up, move and cancel; any other action changes
        // nothing.
        if (action != 0) {
            if (action == 1) {
                this.pressed = false;
                if (Math.abs(event.getX() - this.downX) > this.touchSlop || Math.abs(event.getY() - this.downY) > this.touchSlop) {
                    this.tapPending = false;
                }
                // E.g. with a slop of 8 px, an up event 5 px from the down point stays armed and
                // fires if 200 ms is within the long-press timeout.
                if (this.tapPending && event.getEventTime() - this.downTime <= ((long) ViewConfiguration.getLongPressTimeout()) && this.clickCallback != null) {
                    this.clickCallback.onClick();
                }
                this.tapPending = false;
            } else if (action == 2) {
                if (Math.abs(event.getX() - this.downX) > this.touchSlop || Math.abs(event.getY() - this.downY) > this.touchSlop) {
                    this.tapPending = false;
                }
            } else if (action == 3) {
                this.pressed = false;
                this.tapPending = false;
            }
        } else {
            this.pressed = true;
            this.tapPending = true;
            this.downTime = event.getEventTime();
            this.downX = event.getX();
            this.downY = event.getY();
        }
        // Reports every event as consumed, whatever the action, and ignores the callback's return
        // value.
        return true;

    }

    public void clearState() {
        this.pressed = false;
        this.tapPending = false;
    }

    public void setClickListener(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }
}
