/*
 * Draws a guide toast whose background drawable depends on whether a dark theme is active. The
 * message is pinned near the top, and the height is fixed at the dpToPx value for 67.
 */
package com.talvavan.ad.click

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.ixlefen.NightUtil
import com.ixlefen.DensityUtil2
import com.ixlefen.ThemeSettings
import com.zhuishushenqi.R

class GuideToastView : ToastView {

    private var isDark = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun buildContent(context: Context) {
        // This must run before addBackground, because isDark selects which drawable is loaded.
        detectDarkMode()
        addBackground(
            context, if (isDark) R.drawable.bg_ad_click_guide_dark else R.drawable.bg_ad_click_guide
        )
        addMessage(context, 17f)
        // These params replace the centered ones set by addMessage. The text sits top-center,
        // offset by the dpToPx value for 17.
        mMsgView.layoutParams = FrameLayout.LayoutParams(-2, -2).also { lp ->
            lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            lp.topMargin = DensityUtil2.dpToPx(17f)
        }
    }

    fun detectDarkMode() {
        if (ThemeSettings.isNightMode()) {
            isDark = true
            return
        }

        // Dark only when the current theme index maps to the dark theme value
        val index = ThemeSettings.getThemeIndex()
        val list = NightUtil.themeValues
        // The value is false for index -1, a null list, or an index past the end. Example: index 2
        // with themeValues[2] equal to darkThemeValue gives true.
        isDark = !(index < 0 || list == null || index >= list.size || NightUtil.darkThemeValue != list[index])
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, DensityUtil2.dpToPx(67f))
    }
}
