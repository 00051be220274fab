/*
 * A ScrollView whose height is limited to maxHeight, read from the max_height attribute or set in
 * code. A value of 0 means no limit.
 */
package com.android.zhuishushenqi.module.community.starcircle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.zhuishushenqi.R;

public class MaxHeightScrollView extends ScrollView {
    /**
     * Pixels; 0 means measuring is left unchanged.
     */
    public int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        maxHeight = array.getDimensionPixelSize(R.styleable.MaxHeightScrollView_max_height, 0);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // AT_MOST lets the view be shorter than the cap but never taller.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
        }
    }

    public void setViewMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // A relayout is requested so a new cap applies without waiting for another layout change.
        requestLayout();
    }
}
