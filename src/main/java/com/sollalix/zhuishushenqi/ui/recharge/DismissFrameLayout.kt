/*
 * Lets the user drag the inflated reminder card upward to dismiss it. A down records the raw start
 * point. Moves measure the upward offset, and once the movement is mostly vertical they make the
 * card follow the finger through translationY. On release the card either calls dismissBlock or
 * snaps back. Until a drag starts, events take the default FrameLayout path, so a plain tap still
 * reaches the click listener.
 */
package com.sollalix.zhuishushenqi.ui.recharge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import com.sollalix.zhuishushenqi.reader.txtreader.widget.ArrowView
import com.zhuishushenqi.R
import kotlin.math.abs

/**
 * 拖拽消失的包装布局
 */
class DismissFrameLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Offset from the down point in raw screen pixels. dy is clamped to zero or below, so only
     * upward movement counts.
     */
    private var dx = 0f
    private var dy = 0f
    /**
     * Raw coordinates are used because event.x and event.y are relative to this view, which moves
     * with translationY during a drag and would skew the offset.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var dragging = false
    /**
     * Compared against dy. At 0, any upward move whose vertical distance beats the horizontal one
     * starts a drag.
     */
    private var slopThreshold = 0

    //提示语
    private var tipView: TextView
    //箭头
    private var arrowView: ArrowView

    /**
     * Invoked on release once the upward drag has passed a third of the measured height.
     */
    var dismissBlock: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dilog_remind_vip, this, true)
        tipView = view.findViewById(R.id.tv_remind)
        arrowView = view.findViewById(R.id.iv_arrow)
        tipView.text = buildTipText()
    }

    /**
     * 构造提示文案
     */
    private fun buildTipText(): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder("您的VIP会员即将自动续费，")
        val spannableString = SpannableString("点击了解详情")
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFD82626")),
            0,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(spannableString)
        return spannableStringBuilder
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        Log.d("wcy","${ev?.action} ${ev?.x} ${ev?.y}")
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Log.d("wcy","${event?.action} ${event?.x} ${event?.y}")
        when (event?.action) {
            // Returning super here keeps later events coming because a view with a click listener
            // is clickable. A non-clickable View returns false on down.
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                downRawX = event!!.rawX
                downRawY = event.rawY
                dx = 0f
                dy = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                dx = event!!.rawX - downRawX
                dy = event.rawY - downRawY
                if (dy > 0) {
                    dy = 0f
                }
                if (dragging) {
                    translationY = dy
                    return true
                }

                if (abs(dy) > abs(dx)) {
                    if (dy < slopThreshold) {
                        // The move that sets this flag does not translate the card; translation
                        // starts with the next move.
                        dragging = true
                    }
                }
                // Moves before dragging starts take the default path, so a press that leaves the
                // card is no longer treated as a click.
                return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                dx = event!!.rawX - downRawX
                dy = event.rawY - downRawY
                if (dy > 0) {
                    dy = 0f
                }

                if (dragging) {
                    // 判断是否消失
                    val height = measuredHeight
                    // Example: a height of 300 gives a threshold of -100, so dy -120 dismisses and
                    // dy -80 snaps back. A zero height never dismisses.
                    if (height != 0 && dy < -1f * height / 3) {
                        dismissBlock?.invoke()
                    } else {
                        translationY = 0f
                    }
                    // Consuming the up skips the default handling, so a drag never fires the click
                    // listener.
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
