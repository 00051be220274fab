/*
 * Overlay for a locked chapter that offers a video unlock and a membership button, themed to the
 * reader. The layout is inflated in init and its views are kept as properties. applyTheme colors
 * them, while setVideoUnlockTip, setCountTime and the listener setters fill them. onTouchEvent
 * takes every touch, so taps on empty parts toggle the reader menu instead of passing through.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget

import com.ixlefen.AdStyleRegistry
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity
import com.ixlefen.FeatureSwitch
import com.ixlefen.ReaderMenuController
import com.ixlefen.ThemeHelper
import com.ixlefen.ReaderSwitches
import com.zhuishushenqi.R

class VideoUnlockLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Order matches the theme index used by applyTheme. Each entry has a lock drawable, the
     * membership text and underline color, and the background color.
     */
    enum class Style(val lockResId: Int, val textColor: Int, val bgColor: Int) {
        YPZ(R.drawable.ic_lock_line_ypz, 1715020808, -793923),
        GREEN(R.drawable.ic_lock_line_green, 1714832950, -3350068),
        SM(R.drawable.ic_lock_line_sm, 1716473679, -394759),
        WHITE(R.drawable.ic_lock_line_white, 1715289405, -592138),
        YELLOW(R.drawable.ic_lock_line_yellow, 1715219472, -1318452),
        RED(R.drawable.ic_lock_line_red, 1716201768, -137245),
        DARK(R.drawable.ic_lock_line_dark, 1722460842, -15000805)
    }

    val shadowView: View
    val bgView: View
    val lockIcon: ImageView
    val unlockButton: View
    val unlockTipText: TextView
    val countTimeText: TextView
    val membershipButton: TextView
    val underlineView: View

    /**
     * init runs after the FrameLayout constructor, so context is ready and the layout is attached
     * directly to this view.
     */
    init {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.layout_video_unlock_chapter, this)
        shadowView = view.findViewById(R.id.shadow_view)
        bgView = view.findViewById(R.id.bg_view)
        lockIcon = view.findViewById(R.id.iv_lock)
        unlockButton = view.findViewById(R.id.btn_video_unlock)
        unlockTipText = view.findViewById(R.id.tv_video_unlock_tip)
        countTimeText = view.findViewById(R.id.tv_count_time)
        membershipButton = view.findViewById(R.id.btn_membership)
        underlineView = view.findViewById(R.id.v_under_line)
    }

    fun buildColoredText(str: String, color: Int): SpannableString {
        val spannableString = SpannableString(str)
        // The span covers the whole string.
        spannableString.setSpan(ForegroundColorSpan(color), 0, str.length, 17)
        return spannableString
    }

    fun hideCountTime() {
        countTimeText.visibility = GONE
    }

    /**
     * getHitRect gives the view's bounds in its parent's coordinates, so x and y must be in that
     * parent's space.
     */
    fun isPointInView(view: View, x: Int, y: Int): Boolean {
        val rect = Rect()
        view.getHitRect(rect)
        return rect.contains(x, y)
    }

    /**
     * Does nothing unless the context is a ReaderNewActivity. The activity's menu controller is
     * created on first use and then toggled: opened when closed, dismissed otherwise.
     */
    fun showTapHelp() {
        val activity = context as? ReaderNewActivity ?: return
        if (activity.readerMenu == null) {
           activity.readerMenu = ReaderMenuController(activity, activity)
        }
        val controller :ReaderMenuController?=activity.readerMenu
        if (controller!!.isMenuClosed()){
            controller.createMenu()
        }else{
            controller.dismissMenu()
        }

    }

    /**
     * Night mode uses Style.DARK with a background equal to DARK.bgColor; the shadow runs top to
     * bottom from a fixed start color into that background.
     */
    fun applyTheme() {
        try {
            if (ReaderSwitches.isNightMode()) {
                val style = Style.DARK
                val textColor = style.textColor
                lockIcon.setImageResource(style.lockResId)
                membershipButton.setTextColor(textColor)
                val darkBgColor = -15000805
                bgView.setBackgroundColor(darkBgColor)
                underlineView.setBackgroundColor(textColor)
                shadowView.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(1776411, darkBgColor)
                )
                return
            }
            // A non-negative VIP background mode replaces the theme index, as in the other reader
            // widgets.
            var styleIndex = ReaderSwitches.getThemeIndex()
            val vipBackgroundMode = FeatureSwitch.getVipBackgroundMode()
            if (vipBackgroundMode >= 0) {
                styleIndex = AdStyleRegistry.getCoverIndex(vipBackgroundMode)
            }
            val values = Style.values()
            // An index at or past the enum's size changes nothing. Any exception in this method is
            // caught and leaves the views as they were set up to that point.
            if (styleIndex < values.size) {
                val style = values[styleIndex]
                bgView.setBackgroundColor(style.bgColor)
                lockIcon.setImageResource(style.lockResId)
                membershipButton.setTextColor(style.textColor)
                underlineView.setBackgroundColor(style.textColor)
                // 背景色的全透明版本，用于阴影渐变的起点
                val transparentColor: Int = style.bgColor and 0x00FFFFFF
                shadowView.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(transparentColor, style.bgColor)
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only action 0 is examined. Its point is tested against the two buttons' hit rects: points on
     * them go to FrameLayout's handling, and any other point toggles the reader menu. Returning
     * true consumes every event, so nothing below this overlay receives it.
     */
    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        if (motionEvent != null && motionEvent.action == 0) {
            val x = motionEvent.x.toInt()
            val y = motionEvent.y.toInt()
            if (isPointInView(unlockButton, x, y) || isPointInView(membershipButton, x, y)) {
                return super.onTouchEvent(motionEvent)
            }
            showTapHelp()
        }
        return true
    }

    /**
     * The value is divided by 1000 with integer division for the seconds shown, so 5500 reads as
     * 5; zero or negative hides the line.
     */
    fun setCountTime(countTime: Long) {
        if (countTime > 0) {
           countTimeText.visibility =  VISIBLE
            countTimeText.text = "（" + (countTime/1000).toString() + "秒后自动选择）"
        } else {
           countTimeText.visibility = GONE
        }
    }

    fun setMembershipClickListener(listener: View.OnClickListener) {
        membershipButton.setOnClickListener(listener)
    }

    /**
     * null shows as empty text.
     */
    fun setMembershipCopywriting(copywriting: CharSequence?) {
        membershipButton.text = copywriting ?: ""
    }

    fun setUnlockVideoClickListener(listener: View.OnClickListener) {
        unlockButton.setOnClickListener(listener)
    }

    /**
     * Null or empty input leaves the previous tip. Separators are tried in a fixed order ('+',
     * full-width '＋', full-width '，', ','), and the first kind found wins even if another kind
     * appears earlier. The part before the separator gets color -1, and the rest, separator
     * included, gets -4999; e.g. "A+B" shows "A" then "+B". No separator shows the string plain,
     * as does any exception.
     */
    fun setVideoUnlockTip(str: String?) {
        if (str.isNullOrEmpty()) {
            return
        }
        try {
            var splitIndex = str.indexOf('+')
            if (splitIndex == -1) {
                splitIndex = str.indexOf('＋')
            }
            if (splitIndex == -1) {
                splitIndex = str.indexOf('，')
            }
            if (splitIndex == -1) {
                splitIndex = str.indexOf(',')
            }
            if (splitIndex == -1) {
                unlockTipText.text = str
                return
            }
            val substring = str.substring(0, splitIndex)
            unlockTipText.text =
                buildColoredText(substring, -1)
            val suffix = buildColoredText(
                str.substring(splitIndex),
                -4999
            )
            unlockTipText.append(suffix)
        } catch (e: Exception) {
            unlockTipText.text = str
        }
    }
}
