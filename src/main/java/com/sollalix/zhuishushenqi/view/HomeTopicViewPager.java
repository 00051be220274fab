/*
 * A ViewPager that claims the touch on down and, on each move, hands the gesture to its parent
 * when the motion is mostly vertical, or when it is on the first page and the finger moves right.
 * lastX and lastY hold the previous raw position between calls and are not reset when a new touch
 * begins.
 */
package com.sollalix.zhuishushenqi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HomeTopicViewPager extends ViewPager {
    public boolean isHorizontal;
    public int lastX;
    public int lastY;

    public HomeTopicViewPager(Context context) {
        super(context);
        this.lastX = -1;
        this.lastY = -1;
    }

    public HomeTopicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lastX = -1;
        this.lastY = -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int curX = (int) ev.getRawX();
        int curY = (int) ev.getRawY();
        switch (ev.getAction()) {
            case 0:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case 2:
                // A tie between horizontal and vertical distance counts as horizontal.
                if (Math.abs(curX - this.lastX) + 0 >= Math.abs(curY - this.lastY) + 0) {
                    this.isHorizontal = true;
                    // On page 0 a rightward step cannot page further back, so the parent may
                    // intercept it; every other horizontal step keeps the gesture here.
                    if (getCurrentItem() == 0 && curX - this.lastX > 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    this.isHorizontal = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                this.lastX = curX;
                this.lastY = curY;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
