/*
 * Picks the faint hint colour for reader ad tips from the theme and AdStyleRegistry's current
 * theme mode, then applies it to a text view and, in setPageTipsTextColor, to an arrow. Every
 * colour has alpha 0x4D, about 30% opacity.
 */
package com.ixlefen

import android.graphics.Color
import android.widget.TextView
import com.sollalix.zhuishushenqi.reader.txtreader.widget.ArrowView
import com.peltario.txtreader.lib.settings.Theme

object ThemeColors {
    /**
     * 获取当前主题下的提示文字颜色
     *
     * @param theme [Theme]
     * @return 对应主题的颜色
     */
    @JvmStatic
    fun getAdCurrentThemeColor(theme: Theme): Int {
        val color: Int
        val themeMode = AdStyleRegistry.themeMode.currentMode
        // The NIGHT_LIGHT theme or mode 6 gets the grey, whatever the mode. Modes 0 to 5 each have
        // their own colour, and any other mode falls back to mode 0's colour.
        color = if (theme == Theme.NIGHT_LIGHT || themeMode == 6) {
            Color.parseColor("#4DAAAAAA")
        } else {
            when (themeMode) {
                0 -> Color.parseColor("#4D392408")
                1 -> Color.parseColor("#4D364636")
                2 -> Color.parseColor("#4D4F4F4F")
                3 -> Color.parseColor("#4D3D3D3D")
                4 -> Color.parseColor("#4D3C2C10")
                5 -> Color.parseColor("#4D4B2928")
                else -> Color.parseColor("#4D392408")
            }
        }
        return color
    }

    /**
     * 设置文本和箭头颜色
     *
     * @param nextTextView [nextTextView]
     * @param ivArrow [ArrowView]
     * @param theme [Theme]
     */
    @JvmStatic
    fun setPageTipsTextColor(nextTextView: TextView, ivArrow: ArrowView, theme: Theme) {
        // One lookup feeds both views, so the text and the arrow always match.
        val currentThemeColor = getAdCurrentThemeColor(theme)
        nextTextView.setTextColor(currentThemeColor)
        ivArrow.setColor(currentThemeColor)
    }

    /**
     * 设置文本颜色
     *
     * @param nextTextView [nextTextView]
     * @param theme [Theme]
     */
    @JvmStatic
    fun setTextColor(nextTextView: TextView, theme: Theme) {
        nextTextView.setTextColor(getAdCurrentThemeColor(theme))
    }
}
