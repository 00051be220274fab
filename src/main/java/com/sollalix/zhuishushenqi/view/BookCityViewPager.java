/*
 * A ViewPager that decides during each move whether its parent may take the gesture. It claims the
 * touch on down, keeps it while the motion is mostly horizontal, and releases it while the motion
 * is mostly vertical. lastX and lastY carry the previous raw position from one call to the next.
 */
package com.sollalix.zhuishushenqi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BookCityViewPager extends ViewPager {
    public boolean isHorizontal;
    public int lastX;
    public int lastY;

    public BookCityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lastX = -1;
        this.lastY = -1;
    }

    public BookCityViewPager(Context context) {
        super(context);
        this.lastX = -1;
        this.lastY = -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            int curX = (int) ev.getRawX();
            int curY = (int) ev.getRawY();
            switch (ev.getAction()) {
                case 0:
                    // The parent is barred from intercepting before any direction is known.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case 2:
                    // Compares this step's horizontal and vertical distance, and a tie counts as
                    // horizontal. The last position is not reset on down, so the first move of a
                    // gesture is measured from the end of the previous gesture, or from -1, -1 the
                    // first time.
                    if (Math.abs(curX - this.lastX) + 0 >= Math.abs(curY - this.lastY) + 0) {
                        this.isHorizontal = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        this.isHorizontal = false;
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    this.lastX = curX;
                    this.lastY = curY;
                    break;
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            // The exception is printed and the event is still dispatched.
            e.printStackTrace();
            return super.dispatchTouchEvent(ev);
        }
    }
}
