/*
 * Provides a small round control that shows a countdown number until a close listener is set, then
 * swaps to a close icon. Both children are centred in a frame that always measures 43 dp square,
 * whatever the parent asks for.
 */
package com.android.zhuishushenqi.module.task.read

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R
import kotlin.jvm.JvmOverloads

class LinkEventActionView @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {
        private var countDownText : TextView
        private var closeIcon : ImageView

    init {
        countDownText = TextView(context).apply {
            background = context.getDrawable(R.drawable.bg_oval_s66000000_s99ffffff)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f)
            setTextColor( 0x99FFFFFF.toInt())
            gravity = Gravity.CENTER
        }
        DensityUtil2.dp2px(25).let {
            addView(countDownText, LayoutParams(it, it).apply {
                gravity = Gravity.CENTER
            })
        }
        closeIcon = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.ic_link_event_close)
            visibility = View.GONE
        }
        DensityUtil2.dp2px(32).let {
            addView(closeIcon, LayoutParams(it, it).apply {
                gravity = Gravity.CENTER
            })
        }
    }

    /**
     * Hides the countdown text, and this class has no call that shows it again. The close icon
     * then becomes visible and clickable.
     */
    fun setOnCloseClickListener(listener: View.OnClickListener) {
        countDownText.visibility = View.GONE
        closeIcon.apply {
            visibility = View.VISIBLE
            setOnClickListener(listener)
        }
    }

    /**
     * The parent measure runs first so the children get measured. The frame's own size is then
     * overridden to a fixed square.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthAndHeight = DensityUtil2.dp2px(43)
        setMeasuredDimension(widthAndHeight, widthAndHeight)
    }

    /**
     * Only the text changes, not visibility. After the close icon appears, updates land in a
     * hidden view.
     */
    fun setCountDown(second : Int) {
        countDownText.text = second.toString()
    }
}
