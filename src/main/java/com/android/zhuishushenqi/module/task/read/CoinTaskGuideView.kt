/*
 * Provides the base popup guide for the reader's coin task: a FrameLayout holding one TextView,
 * whose background and width come from overridable hooks, so subclasses change only those and the
 * text. A caller adds the guide to a parent and then either calls startCountDown to remove it
 * later or calls dismiss to cancel the timer and remove it at once. The timer and the parent link
 * are its only state, and isAttached reports whether there is a parent.
 */
package com.android.zhuishushenqi.module.task.read

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R

open class CoinTaskGuideView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

  private var textView: TextView? = null
  /**
   * Holds the pending removal; startCountDown replaces it and dismiss cancels and clears it.
   */
  private var timer: CountDownTimer? = null

  init {
    textView = TextView(context).apply {
      setTextColor(0xFFF6E4B4.toInt())
      setTextSize(1, 14f)
    }
    addView(textView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
      gravity = 19
      leftMargin = DensityUtil2.dp2pxF(12f).toInt()
    })
    // This runs in the base init, before subclass init blocks, so overrides of getBackgroundRes
    // must not depend on subclass fields; the shown overrides return constants.
    setBackgroundResource(getBackgroundRes())
  }

  open fun getBackgroundRes(): Int = R.drawable.bg_reader_coin_task_guide_toast

  open fun getGuideWidth(): Int = DensityUtil2.dp2px(90)

  fun getTextView(): TextView? = textView

  fun getGuideHeight(): Int = DensityUtil2.dp2px(39)

  fun removeFromParent() {
    try {
      (parent as? ViewGroup)?.removeView(this)
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }

  fun isAttached(): Boolean = parent != null

  fun dismiss() {
    timer?.cancel()
    timer = null
    removeFromParent()
  }

  // Removes the guide from its parent once the given duration has elapsed.
  fun startCountDown(millisInFuture: Long) {
    // Cancelling the old timer first makes a second call restart the countdown, instead of letting
    // an earlier timer remove the view too soon.
    timer?.cancel()
    timer = object : CountDownTimer(millisInFuture, 1000L) {
      override fun onFinish() {
        // The timer field is not cleared here, so only dismiss or the next startCountDown resets
        // it.
        removeFromParent()
      }

      override fun onTick(tickMills: Long) {}
    }.also { it.start() }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // Whatever the parent offers, the reported size is getGuideWidth by 39dp, for example 90x39dp
    // here or 209x39dp in DailyFirstGuideView; super still measures the children first.
    setMeasuredDimension(getGuideWidth(), getGuideHeight())
  }

  fun setText(text: CharSequence) {
    textView?.text = text
  }
}
