/*
 * Builds the guide screen's layout in code as a FrameLayout holding one toast view and a hidden
 * gesture GIF, which the activity fetches through the getters and then shows or animates. The
 * toast type is chosen once at construction from topToast.
 */
package com.talvavan.ad.click

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R
import pl.droidsonroids.gif.GifImageView

class AdBrowseGuideView(
    context: Context,
    attrs: AttributeSet?,
    topToast: Boolean
) : FrameLayout(context, attrs) {

    var mToastView: ToastView? = null
    var mGifView: GifImageView? = null

    init {
        initViews(context, topToast)
    }

    fun getToastView() = mToastView
    fun getGesturGuideView() = mGifView

    /**
     * Runs from init; each call adds a new toast and GIF as children and replaces the stored
     * references.
     */
    fun initViews(context: Context, topToast: Boolean) {
        mToastView = when {
            // The banner fills the width and, with no gravity set, sits at the FrameLayout's
            // top-start corner.
            topToast -> BannerToastView(context).also {
                // Position at the top of the screen.
                addView(it, LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ))
            }
            else -> BottomToastView(context).also {
                // Position above the bottom of the screen.
                addView(it, LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).also {
                    it.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    it.bottomMargin = DensityUtil2.dp2px(87f)
                })
            }
        }

        // Added after the toast, so it draws above it where they overlap; it starts GONE, and the
        // activity makes it visible when the gesture guide is shown.
        mGifView = GifImageView(context).also { gif ->
            gif.setImageResource(R.drawable.ad_landing_page_guide)
            addView(gif, LayoutParams(
                DensityUtil2.dp2px(82f),
                DensityUtil2.dp2px(106f)
            ).apply {
                gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                rightMargin = DensityUtil2.dp2px(15f)
            })
            gif.visibility = View.GONE
        }
    }
}
