/*
 * A RelativeLayout that takes no part in touch handling while it has no children: both
 * dispatchTouchEvent and onInterceptTouchEvent return false when the child count is zero, so
 * touches fall through to sibling views beneath it or to the parent. With children it behaves like
 * RelativeLayout, and onTouchEvent only defers to the superclass.
 */
package com.peltario.txtreader.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class CoverLayout extends RelativeLayout {

    public CoverLayout(Context paramContext)
    {
        this(paramContext, null);
    }

    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
    {
        if (getChildCount() == 0) {
            // Returning false on ACTION_DOWN tells the parent this view did not take the gesture,
            // so it receives none of that gesture's later events.
            return  false;
        }
        return super.dispatchTouchEvent(paramMotionEvent);
    }

    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
    {
        if (getChildCount() == 0) {
            return false;
        }
        return super.onInterceptTouchEvent(paramMotionEvent);
    }

    public boolean onTouchEvent(MotionEvent paramMotionEvent)
    {
        return super.onTouchEvent(paramMotionEvent);
    }

    public CoverLayout(Context paramContext, AttributeSet paramAttributeSet)
    {
        this(paramContext, paramAttributeSet, 0);
    }

    public CoverLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
    }
}
