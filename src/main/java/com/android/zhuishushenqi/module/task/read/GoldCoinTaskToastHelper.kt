/*
 * Places coin-task popups over the reader: one reward bubble and at most one tracked guide, each
 * positioned to the left of the progress view and added to the reader's ad container or to the
 * activity content. The daily entry points skip work while a guide is attached and when
 * DailyGuideCounter.shouldShowGuide(3) refuses. Otherwise they hand a new view to showGuideView,
 * which positions it, starts a 6 second removal timer and then records the showing. dismissAll and
 * dismissDelayed tear down both views and clear the fields, so getOrCreateBubbleView builds a new
 * bubble next time.
 */
package com.android.zhuishushenqi.module.task.read

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.android.zhuishushenqi.module.task.redpacket.logic.ConvertHelper
import com.sollalix.zhuishushenqi.model.virtualcoin.ConvertNumBean
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity
import com.sollalix.zhuishushenqi.reader.txtreader.widget.CoinRewardBubbleView
import com.sollalix.zhuishushenqi.reader.txtreader.widget.ReaderCoinTaskProgressView
import com.ixlefen.AdClickUtils
import com.ixlefen.DailyGuideCounter
import com.ixlefen.DensityUtil2
import com.ixlefen.RewardCoinManager

class GoldCoinTaskToastHelper {

  private var bubbleView: CoinRewardBubbleView? = null
  private var guideView: CoinTaskGuideView? = null

  fun getOrCreateBubbleView(activity: Activity): CoinRewardBubbleView? {
    if (bubbleView == null) {
      bubbleView = CoinRewardBubbleView(activity)
    }
    return bubbleView
  }

  // Prefers the reader's native ad container over the activity content view.
  fun findContentLayout(activity: Activity): FrameLayout {
    // The anchor's x and y become margins inside whichever layout this returns, so they line up
    // only when the anchor shares that layout's coordinate space.
    var root = activity.findViewById<FrameLayout>(android.R.id.content)
    if (activity is ReaderNewActivity) {
      activity.mNativeAdContainer?.let { container ->
        root = container
      }
    }
    return root
  }

  fun isBubbleShowing(): Boolean = bubbleView?.isAttached() == true

  fun dismissAll() {
    bubbleView?.dismiss()
    bubbleView = null
    guideView?.dismiss()
    guideView = null
  }

  fun dismissDelayed() {
    // The lambdas read the fields again after 200 ms, so a dismissAll or a new show in between
    // changes what gets dismissed; a field that is null now gets nothing posted.
    bubbleView?.postDelayed({
      bubbleView?.dismiss()
      bubbleView = null
    }, 200)
    guideView?.postDelayed({
      guideView?.dismiss()
      guideView = null
    }, 200)
  }

  private fun showGuideView(
    activity: ReaderNewActivity,
    anchorView: ReaderCoinTaskProgressView,
    guideView: CoinTaskGuideView,
    preConditionsRunnable: Runnable?
  ) {
    // The guide may be created in a load callback, so the activity is checked again here before
    // anything is added.
    if (activity.isFinishing || activity.isDestroyed) {
      AdClickUtils.logDebugIfEnabled("每日引导上下文不存在", "ReadGold")
      return
    }
    try {
      val progressViewX = anchorView.x
      val progressViewY = anchorView.y
      // The previous guide is removed and its timer is cancelled before the new one takes the
      // field, so only one guide is tracked.
      this.guideView?.dismiss()
      this.guideView = guideView
      val width = guideView.getGuideWidth()
      val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        gravity = 51
        // The guide's right edge ends 3dp past the anchor's left edge: with anchor x = 300,
        // dp2px(90) = 180 and dp2px(3) = 6, leftMargin = 300 - 180 + 6 = 126.
        leftMargin = (progressViewX - width.toFloat() + DensityUtil2.dp2px(3)).toInt()
        topMargin = progressViewY.toInt() - DensityUtil2.dp2px(3)
      }
      findContentLayout(activity).addView(guideView, params)
      guideView.startCountDown(6000L)
      // This runs only after addView and startCountDown succeed, so a show that throws is never
      // recorded.
      preConditionsRunnable?.run()
    } catch (ex: Exception) {
      ex.printStackTrace()
      AdClickUtils.logDebugIfEnabled("每日引导显示异常${ex.message}", "ReadGold")
    }
  }

  fun showDailyActionGuide(
    activity: ReaderNewActivity,
    anchorView: ReaderCoinTaskProgressView
  ) {
    // A guide that is already on screen blocks both daily guides.
    if (guideView?.isAttached() == true) {
      return
    }
    try {
      val guideCounter = DailyGuideCounter("reader_coin_task_daily_action_guide")
      if (!guideCounter.shouldShowGuide(3)) {
        AdClickUtils.logDebugIfEnabled("不满足每日操作引导条件", "ReadGold")
      } else {
        // The choice of guide waits for the convert count to load; a positive data value picks
        // WithdrawGuideView, and anything else picks EarnMoreGuideView.
        ConvertHelper.lazyInstance.loadConvertNum { bean: ConvertNumBean ->
          AdClickUtils.logDebugIfEnabled("是否满足提现[${bean.currencyCount}:${bean.data}]", "ReadGold")
          val guideView = if (bean.data > 0) {
            WithdrawGuideView(activity)
          } else {
            EarnMoreGuideView(activity)
          }
          showGuideView(activity, anchorView, guideView, Runnable {
            guideCounter.recordGuideShown()
          })
        }
      }
    } catch (ex: Exception) {
    }
  }

  fun showDailyFirstGuide(
    activity: ReaderNewActivity,
    anchorView: ReaderCoinTaskProgressView
  ) {
    if (guideView?.isAttached() == true) {
      return
    }
    try {
      val guideCounter = DailyGuideCounter("reader_coin_task_daily_first_guide")
      if (!guideCounter.shouldShowGuide(3)) {
        AdClickUtils.logDebugIfEnabled("不满足每日首次引导条件", "ReadGold")
        return
      }
      // DailyConditionRunnable does the same job as the lambda above, recording the showing only
      // after a successful display.
      showGuideView(activity, anchorView, DailyFirstGuideView(activity), DailyConditionRunnable(guideCounter))
    } catch (ex: Exception) {
      AdClickUtils.logDebugIfEnabled("每日首次引导异常", "ReadGold")
    }
  }

  /**
   * With a null counter, running this records nothing.
   */
  private class DailyConditionRunnable(val dailyCondition: DailyGuideCounter?) : Runnable {
    override fun run() {
      dailyCondition?.recordGuideShown()
    }
  }

  fun showRewardBubble(activity: Activity, anchorView: ReaderCoinTaskProgressView, coinAmount: Int, runnable: Runnable?) {
    // The anchor coordinates are read outside the try block, so a failure here is not caught by
    // it.
    val anchorX = anchorView.x
    val anchorY = anchorView.y
    try {
      val bubbleView = getOrCreateBubbleView(activity)
      if (bubbleView != null) {
        // The bubble is reused across calls, so it is detached first; addView rejects a child that
        // already has a parent.
        bubbleView.removeFromParent()
        val bubbleWidth = DensityUtil2.dp2px(87f)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
          gravity = Gravity.LEFT or Gravity.TOP
          // The bubble's right edge meets the anchor's left edge, 2dp below its top: with anchor x
          // = 300 and dp2px(87f) = 174, leftMargin = 126.
          leftMargin = (anchorX - bubbleWidth.toFloat()).toInt()
          topMargin = anchorY.toInt() + DensityUtil2.dp2px(2f)
        }
        findContentLayout(activity).addView(bubbleView, params)
        RewardCoinManager.LOGGER.log("[奖励]${coinAmount}金币奖励提示开始")
        bubbleView.show("+${coinAmount}金币 ", 5000L, runnable)
      }
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }
}
