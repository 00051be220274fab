package com.sollalix.zhuishushenqi.mine.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * This AppBarLayout behavior suppresses the snap on scroll stop while a fling is still moving the
 * content.
 */
public class FixSnapFlingBehavior extends AppBarLayout.Behavior {
    public boolean flingActive = false;
    public FixSnapFlingBehavior() {
        super();
    }

    public FixSnapFlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // A fling marks the flag so that the stop which follows it does not snap mid-fling.
        flingActive = true;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // type 1 is a non-touch (fling) scroll
        if(type == 1) {
            flingActive = true;
        } else {
            flingActive = false;
        }
    }

    @Override public void onStopNestedScroll(CoordinatorLayout coordinatorLayout,
        AppBarLayout abl, View target, int type) {
        // the non-touch stop ends the fling, so the snap may run again
        if(type == 1) {
            flingActive = false;
        }
        // skip the snap while a fling is still running
        if(!flingActive) {
            super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        }
    }
}
