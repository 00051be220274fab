/*
 * Shows a coin icon next to a ProgressTextView, both inflated from a layout, and themes them to
 * match the reader. applyStyle resolves a CoinTaskProgressStyle from the reader's theme index and
 * pushes its icon and colors into the two children. updateProgress forwards a label and a value to
 * the progress bar.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget

import com.ixlefen.AdStyleRegistry
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixlefen.FeatureSwitch
import com.ixlefen.ThemeHelper
import com.ixlefen.ReaderSwitches
import com.zhuishushenqi.R

class ReaderCoinTaskProgressView : FrameLayout {

    private var coinImage : ImageView? = null
    private var progressView : ProgressTextView? = null

    /**
     * Both constructors inflate the same layout into this frame and look up the two children; the
     * nullable fields are only used through ?. afterwards.
     */
    constructor(context: Context) : super(context){
        val view: View = LayoutInflater.from(getContext()).inflate(R.layout.layout_reader_coin_task_progress_view, this)
        coinImage = view.findViewById(R.id.iv_task_coin)
        progressView = view.findViewById(R.id.progress_text_view)
    }

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes){
        val view: View = LayoutInflater.from(getContext()).inflate(R.layout.layout_reader_coin_task_progress_view, this)
        coinImage = view.findViewById(R.id.iv_task_coin)
        progressView = view.findViewById(R.id.progress_text_view)
    }

    /**
     * Night mode always returns STYLE_DARK. Otherwise a non-negative VIP background mode replaces
     * the given index with AdStyleRegistry.getCoverIndex of that mode. The result indexes the enum
     * by position, so index 1 gives STYLE_GREEN, and any index outside 0..6 falls back to
     * STYLE_SM.
     */
    fun resolveStyle(styleType: Int): CoinTaskProgressStyle {
        var styleType2 = styleType
        if (ReaderSwitches.isNightMode()) {
            return CoinTaskProgressStyle.STYLE_DARK
        }
        val vipBackgroundMode = FeatureSwitch.getVipBackgroundMode()
        if (vipBackgroundMode >= 0) {
            styleType2 = AdStyleRegistry.getCoverIndex(vipBackgroundMode)
        }
        val themes = CoinTaskProgressStyle.values()
        return if (styleType2 >= 0 && styleType2 < themes.size) themes[styleType2] else CoinTaskProgressStyle.STYLE_SM
    }

    /**
     * setText invalidates the bar; totalReadTime is passed as the progress and clamped to 0..100
     * by ProgressTextView.
     */
    fun updateProgress(totalReadTime : Int, rewardText : String) {
        progressView?.let {
            it.setText(rewardText)
            it.setProgress(totalReadTime)
        }
    }

    /**
     * The colors only reach the child's paints here; setProgressColor and setTextColor don't
     * invalidate, so the new look shows on the bar's next draw.
     */
    fun applyStyle() {
        val style = resolveStyle(ReaderSwitches.getThemeIndex())
        coinImage?.setImageResource(style.coinRes)
        progressView?.let {
            it.setTextColor(style.textColor)
            it.setProgressColor(style.backgroundColor, style.progressColor)
        }
    }

    /**
     * Enum order is the theme index order used by resolveStyle. Each entry gives the coin drawable
     * and the bar's background, fill and text colors as ARGB ints.
     */
    enum class CoinTaskProgressStyle(val coinRes: Int, val backgroundColor: Int, val progressColor: Int,val textColor: Int) {
        STYLE_YPZ(R.drawable.ic_reader_coin_task_icon_ypz, 1087287395, -2133938077, -5798602),
        STYLE_GREEN(R.drawable.ic_reader_coin_task_icon_green, 1083557012, -2137668460, -8281728),
        STYLE_SM(R.drawable.ic_reader_coin_task_icon_sm, 1087755732, -2133469740, -4473925),
        STYLE_WHITE(R.drawable.ic_reader_coin_task_icon_white, 1087361477, -2133863995, -5789785),
        STYLE_YELLOW(R.drawable.ic_reader_coin_task_icon_yellow, 1086765203, -2134460269, -5596819),
        STYLE_RED(R.drawable.ic_reader_coin_task_icon_red, 1087680169, -2133545303, -4945018),
        STYLE_DARK(R.drawable.ic_reader_coin_task_icon_dark, 1080255331, -2140970141, -6513508)
    }
}
