/*
 * A LinearLayout whose touch interception can be switched off at runtime through a public flag.
 * While the flag is set, every touch event passes straight down to its children.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class AdLinearLayout extends LinearLayout {
    // When set, touch events are left to the children instead of being intercepted here.
    public boolean interceptDisabled = false;
    public AdLinearLayout(Context context) {
        super(context);
    }


    public AdLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A set flag returns false without asking the parent class, so this layout never takes over a
     * gesture. A clear flag defers to the normal ViewGroup decision.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptDisabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
