/*
 * A universal toast with larger text.
 */
package com.talvavan.ad.click

import android.content.Context
import android.util.AttributeSet
import com.ixlefen.DensityUtil2

class RewardToastView : UniversalToastView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * UniversalToastView.buildContent calls this during construction, so it returns a constant
     * that needs no field state.
     */
    override fun getTextSize(): Float {
        return 18f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        DensityUtil2.dpToPx(288f)
        // This replaces the parent's fixed width with the incoming width spec, and keeps the
        // height of 38.
        setMeasuredDimension(widthMeasureSpec, DensityUtil2.dpToPx(38f))
    }
}
