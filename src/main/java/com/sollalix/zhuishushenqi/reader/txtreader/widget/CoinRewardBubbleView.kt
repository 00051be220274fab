/*
 * A fixed-size bubble holding one bold, single-line tip text that removes itself from its parent
 * after a given duration. show sets the text and starts a countdown that replaces any earlier one.
 * When the countdown ends, the view is detached and the optional callback runs; dismiss cancels
 * the countdown first, so the callback is skipped. The view never adds itself to a parent, so the
 * caller must attach it before calling show.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget

import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R

class CoinRewardBubbleView : LinearLayout {

    private var tipView: TextView? = null
    private var countDownTimer: CountDownTimer? = null

    companion object {

    }


    /**
     * Both constructors build the same child: a text view with a 17dp left margin and a 1dp bottom
     * margin, filling the bubble's height.
     */
    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.bg_reader_coin_task_reward_bubble)
        val view = TextView(context).apply {
            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
            setSingleLine()
            setTextColor(0xFFFFD448.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F)
        }
        tipView = view
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            bottomMargin = DensityUtil2.dp2px(1F)
            leftMargin = DensityUtil2.dp2px(17F)
        })
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.bg_reader_coin_task_reward_bubble)
        val view = TextView(context).apply {
            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
            setSingleLine()
            setTextColor(0xFFFFD448.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F)
        }
        tipView = view
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            bottomMargin = DensityUtil2.dp2px(1F)
            leftMargin = DensityUtil2.dp2px(17F)
        })
    }

    /**
     * 取消定时器
     */
    private fun cancelTimer(){
        countDownTimer?.cancel()
    }


    /**
     * 是否已经attached
     */
    fun isAttached() : Boolean {
        // True whenever the view has any parent, even if that parent is not attached to a window.
        return parent != null
    }

    /**
     * 隐藏气泡
     */
    fun dismiss(){
        cancelTimer()
        removeFromParent()
    }

    /**
     * A null parent, or one that is not a ViewGroup, makes this a no-op; exceptions from
     * removeView are only printed.
     */
    fun removeFromParent(){
        try {
            val parentView = this.parent as? ViewGroup
            parentView?.removeView(this)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 展示气泡
     */
    fun show(tip: String, duration: Long, onFinish: Runnable?){
        tipView?.text = tip
        cancelTimer()
        // The timer ticks every 1000 ms, but onTick is empty and only onFinish matters, so a
        // duration of 3000 removes the bubble after about 3 seconds.
        countDownTimer = object : CountDownTimer(duration,1000){
            override fun onFinish() {
                removeFromParent()
                onFinish?.run()
            }

            override fun onTick(millisUntilFinished: Long) {
            }

        }
        countDownTimer?.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the parent's measure specs: the bubble is always 87 x 31 dp, converted to
        // pixels.
        setMeasuredDimension(DensityUtil2.dp2px(87F),DensityUtil2.dp2px(31F))
    }
}
