/*
 * A fixed 55 × 22 dp frame holding one ImageView that fills it, centered, with a drawable that
 * follows the reader theme. updateIcon picks a MenuButtonStyle resource based on night mode, the
 * VIP background override or the theme index, and it is the only place the icon is set.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget

import com.ixlefen.AdStyleRegistry
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixlefen.DensityUtil2
import com.ixlefen.FeatureSwitch
import com.ixlefen.ThemeHelper
import com.ixlefen.ReaderSwitches

class ReaderMenuButton : FrameLayout {

    /**
     * iconView is already initialized here, because Kotlin runs property initializers after the
     * super call and before a secondary constructor's body.
     */
    constructor(context: Context) : super(context){
        val iconParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        iconParams.gravity = Gravity.CENTER
        addView(iconView, iconParams)
    }

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes){
        val iconParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        iconParams.gravity = Gravity.CENTER
        addView(iconView, iconParams)
    }



    /**
     * Night mode returns STYLE6. A non-negative VIP background mode replaces the theme index with
     * its cover index, and an index outside the enum's range falls back to STYLE0.
     */
    fun resolveIconResId(): Int {
        if (ReaderSwitches.isNightMode()) {
            return MenuButtonStyle.STYLE6.resId
        }
        val vipBackgroundMode = FeatureSwitch.getVipBackgroundMode()
        var styleType = ReaderSwitches.getThemeIndex()
        if (vipBackgroundMode >= 0) {
           styleType = AdStyleRegistry.getCoverIndex(vipBackgroundMode)
        }
        val values = MenuButtonStyle.values()
        return if (styleType >= 0 && styleType < values.size) {
            values[styleType].resId
        } else{
            MenuButtonStyle.STYLE0.resId
        }
    }

    fun updateIcon() {
            val iconRes = resolveIconResId()
            iconView.setImageResource(iconRes)
    }



    /**
     * super measures the child first; then the frame's own size is fixed at 55 × 22 dp, ignoring
     * the specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(DensityUtil2.dpToPx(55f), DensityUtil2.dpToPx(22f))
    }




    val iconView: ImageView = ImageView(context)
}
