/*
 * Toast with a universal background drawable and a message whose size comes from an overridable
 * hook. It measures at a fixed 288 by 38 in dpToPx units.
 */
package com.talvavan.ad.click

import android.content.Context
import android.util.AttributeSet
import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R

open class UniversalToastView : ToastView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun buildContent(context: Context) {
        addBackground(context, R.drawable.bg_ad_landing_page_toast_universal)
        // getTextSize is called during super construction, so overrides must return values that
        // need no subclass fields.
        addMessage(context, getTextSize())
    }

    open fun getTextSize() = 17f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(DensityUtil2.dpToPx(288f), DensityUtil2.dpToPx(38f))
    }
}
