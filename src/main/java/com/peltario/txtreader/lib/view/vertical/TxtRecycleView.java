/*
 * Extends RecyclerView so that every touch event also goes to a GestureDetector. A confirmed
 * single tap is passed to the page controller's dispatchSingleTap, while scrolling stays with
 * RecyclerView.
 */
package com.peltario.txtreader.lib.view.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlefen.BasePageView;

public class TxtRecycleView extends RecyclerView {

    public BasePageView pageController;

    public TxtRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public TxtRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TxtRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        try {
            // An exception from the detector is printed and swallowed, so RecyclerView still
            // receives the event and keeps scrolling.
            gestureDetector.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onTouchEvent(event);
    }

    /**
     * onSingleTapConfirmed fires only when no second tap follows within the double-tap timeout.
     * Until a controller is set through setAbsViewLayout, the tap is not consumed.
     */
    public GestureDetector gestureDetector = new GestureDetector(TxtRecycleView.this.getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return pageController != null ? pageController.dispatchSingleTap(e) : false;
        }
    });

    public void setAbsViewLayout(BasePageView viewController) {
        this.pageController = viewController;
    }
}
