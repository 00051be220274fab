/*
 * Builds a rounded, translucent guide card in code. It holds an arrow pinned to the top-start
 * corner, a bold white label centred along the bottom, and a finger image that stays hidden until
 * show is called. show makes the finger visible and loads an animated GIF into it. For a positive
 * duration, show also starts a countdown that hands over the caller's dismiss callback. The view
 * never hides itself; that is left to the callback.
 */
package com.talvavan.rewardnews.sdk.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlefen.CopyUtil
import com.ixlefen.CountdownTimer
import com.ixlefen.ImageLoader3
import com.zhuishushenqi.R

class SlideGuideView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Created lazily, so it is only built the first time show gets a positive duration.
     */
    private val mTimer by lazy { CountdownTimer() }

    private lateinit var fingerImage: ImageView

    init {

        setBackgroundResource(R.drawable.bg_80000000_r12)

        val splitLinImage = ImageView(context)
        splitLinImage.setImageResource(R.drawable.rn_icon_slide_up_arrow)
        val lp = LayoutParams(CopyUtil.dp2px(22), CopyUtil.dp2px(68))
        // A constraint target of 0 is ConstraintLayout's PARENT_ID, so the arrow sits 16dp below
        // the parent's top and 29dp in from its start.
        lp.topToTop = 0
        lp.startToStart = 0
        lp.topMargin = CopyUtil.dp2px(16)
        lp.marginStart = CopyUtil.dp2px(29)

        addView(splitLinImage, lp)

        val slideView = TextView(context)
        slideView.text = "上滑浏览"
        slideView.typeface = Typeface.DEFAULT_BOLD
        slideView.setTextColor(0xFFFFFFFF.toInt())
        slideView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        val lp2 = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp2.startToStart = 0
        lp2.endToEnd = 0
        lp2.bottomToBottom = 0
        lp2.bottomMargin = CopyUtil.dp2px(7)
        addView(slideView, lp2)

        fingerImage = ImageView(context)
        fingerImage.visibility = View.GONE
        val lp3 = LayoutParams(CopyUtil.dp2px(100), CopyUtil.dp2px(105))
        // Constraining both top and bottom to the parent centres the finger vertically, and the
        // 29dp start margin lines it up with the arrow.
        lp3.bottomToBottom = 0
        lp3.topToTop = 0
        lp3.startToStart = 0
        lp3.marginStart = CopyUtil.dp2px(29)
        addView(fingerImage, lp3)
    }

    fun show(duration: Long, dismissCallback: Runnable?) {
        fingerImage.visibility = View.VISIBLE
        // Any failure while loading the GIF or starting the timer is swallowed; the finger stays
        // visible and the dismiss callback is then never scheduled.
        try {
            ImageLoader3.loadGif(context, fingerImage, "finger_slide_up.gif")
            if (duration > 0L) {
                mTimer.start(duration, Runnable {
                    dismissCallback?.run()
                })
            }
        } catch (e: Throwable) {
        }

    }

}
