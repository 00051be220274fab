package com.talvavan.rewardnews.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A news item layout that lets a callback take touches it judges mistaken: the callback decides
 * whether a touch is intercepted, and then handles it.
 */
public class RNConstraintLayout extends ConstraintLayout {

    public interface MistakeTouchCallback {
        /** Handles an intercepted touch; true when consumed. */
        boolean onMistakeTouch(MotionEvent ev);

        /** True when the touch is to be taken from the children. */
        boolean onMistakeTouchIntercept(MotionEvent ev);
    }

    private MistakeTouchCallback callback;

    public RNConstraintLayout(Context context) {
        super(context);
    }

    public RNConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMistakeTouchCallback(MistakeTouchCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (callback != null && callback.onMistakeTouchIntercept(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (callback != null && callback.onMistakeTouch(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
