/*
 * Draws a fixed-size toast from a stretched background drawable and a centered 17-size message.
 * The size is always the dpToPx values for 304 by 60, whatever the parent's specs.
 */
package com.talvavan.ad.click

import android.content.Context
import android.util.AttributeSet
import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R

class BottomToastView : ToastView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun buildContent(context: Context) {
        addBackground(context, R.drawable.bg_ad_landing_page_toast)
        addMessage(context, 17f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            DensityUtil2.dpToPx(304f),
            DensityUtil2.dpToPx(60f)
        )
    }
}
