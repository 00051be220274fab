/*
 * Builds a black bar with a close icon at the left and a bold single-line message across the rest.
 * It reuses ToastView's message API. ToastView's constructor runs buildContent. The close handler
 * reads backClickListener only when clicked, so a listener set later through setBackClickListener
 * still takes effect.
 */
package com.talvavan.ad.click

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R

class BannerToastView : ToastView {

    private var backClickListener: OnClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun buildContent(context: Context) {
        setBackgroundColor(0xff000000.toInt())
        LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            ImageView(context).apply {
                setImageResource(R.drawable.ic_ad_landing_page_close)
                // Without a custom listener, the close button finishes the hosting activity
                setOnClickListener { v ->
                    backClickListener?.onClick(v) ?: finishActivity()
                    // The tracking call runs after either branch, so every close click is
                    // reported.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }.also {
                addView(it, LayoutParams(DensityUtil2.dpToPx(20f), DensityUtil2.dpToPx(21f)).apply {
                    gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                    leftMargin = DensityUtil2.dpToPx(6f)
                })
            }

            ImageView(context).also {
                // This ImageView is never added to the row. It only fills the lateinit field that
                // ToastView.resizeBackground reads. Its drawable is null, so resizeBackground
                // skips the resize step.
                mBackgroundView = it
            }

            TextView(context).apply {
                setTextColor(0xffffffff.toInt())
                gravity = Gravity.CENTER
                textSize = 18f
                setSingleLine()
                typeface = Typeface.DEFAULT_BOLD
            }.also {
                mMsgView = it
                // Gravity here is a FrameLayout param, and the inner LinearLayout ignores it. The
                // text centers through its own gravity within its full-size slot.
                addView(it, LayoutParams(-1, -1).apply {
                    gravity = Gravity.CENTER
                })
            }
        }.also {
            addView(it, LayoutParams(-1, -1).apply { gravity = Gravity.CENTER })
        }
    }

    fun setBackClickListener(listener: View.OnClickListener) {
        backClickListener = listener
    }

    private fun finishActivity() {
        ((context as? Activity) ?: return).finish()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width spec is passed through unchanged, and the height is always the dpToPx value
        // for 54.
        setMeasuredDimension(widthMeasureSpec, DensityUtil2.dpToPx(54f))
    }
}
