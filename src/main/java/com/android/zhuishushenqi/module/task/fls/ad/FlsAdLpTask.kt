/*
 * Extends NativeAdTask to reward time spent on an ad landing page, and activity lifecycle
 * callbacks drive it. onResume stamps lastExitTime on enabled landing pages and calls onShowAd,
 * which adds an overlay once per page and starts a BlockingController countdown of delaySeconds.
 * When that countdown ends, it may add a guide GIF and restart the text animation. onPause adds
 * the elapsed time to stayDuration, and a later home-tab resume passes that time to showAd in
 * whole seconds. onDestroy tears down the countdown, animation and guide, and release resets the
 * timing state.
 */
package com.android.zhuishushenqi.module.task.fls.ad

import android.animation.Animator
import android.app.Activity
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.anythink.nativead.api.NativeAd
import com.ixlefen.BlockingController
import com.ixlefen.CopyUtil
import com.ixlefen.DebugLogger
import com.ixlefen.ImageLoader3
import com.ixlefen.LandingPageHelper
import com.ixlefen.DensityUtil2
import com.ixlefen.ToastAnimator
import com.ixlefen.buildHighlightText
import com.ixlefen.NativeAdTask
import com.talvavan.rewardnews.sdk.widget.LpActionView
import com.talvavan.rewardnews.sdk.widget.LpToastView
import kotlin.math.abs

/**
 * The task completes when the total stay on a landing page reaches displayCount seconds.
 * Self-built ads complete on click instead.
 */
open class FlsAdLpTask(nativeAd: NativeAd) : NativeAdTask(nativeAd) {

    /**
     * Set once the overlay for the current landing page is shown; onDestroy and release clear it.
     */
    private var handled = false
    private var toastView: View? = null
    // 落地页查看时长
    private var stayDuration = 0L

    private var animator: Animator? = null
    private var guideView: ImageView? = null
    /**
     * Countdown length in seconds; 5 gives a 5000 ms block, and 0 or less skips blocking.
     */
    var delaySeconds = 5

    /**
     * Created lazily by startCountdown; its isBlocking flag gates touches and the back view.
     */
    var countdownTimer: BlockingController? = null

    override fun getPlacementId(): String {
        return if (selfBuilt) "welfareWelfareTask" else "welfareCsjOrGdtDownloadPages"
    }

    override fun getAdTypeName(): String {
        return "落地页"
    }

    override fun onShowAd(activity: Activity) {
        DebugLogger.debug("[落地页${getAdHash()}][检查任务引导]", "Fls_Dev")
        if (isTaskComplete()) {
            DebugLogger.debug("[落地页${getAdHash()}][任务完成]", "Fls_Dev")
            return
        }

        // selfBuilt ads get no overlay here; release completes them instead.
        if (selfBuilt) return

        if (handled) {
            DebugLogger.debug("[落地页${getAdHash()}][handled=$handled]", "Fls_Dev")
            return
        }

        // 落地页显示
        DebugLogger.debug("[落地页${getAdHash()}][落地页显示]", "Fls_Dev")

        // Set before any views are built, so a repeat resume of the same page adds nothing more.
        handled = true

        // The first landing-page check gets the action bar without a guide, the second gets the
        // action bar with a guide, and any other page gets the bottom toast with a guide.
        val showGuide = when {
            LandingPageHelper.isBaiduLandingPage(activity) -> {
                showActionView(activity)
                false
            }
            LandingPageHelper.isCsjLandingPage(activity) -> {
                showActionView(activity)
                true
            }
            else -> {
                showToast(activity)
                true
            }
        }

        // Converts seconds to ms: delaySeconds 5 gives 5000.
        startCountdown(activity, delaySeconds * 1000L, showGuide)
    }

    private fun startCountdown(activity: Activity, mills: Long, showGuide: Boolean) {
        val seconds = mills / 1000L
        DebugLogger.debug("[落地页${getAdHash()}][物理禁用返回${seconds}秒]", "Fls_Dev")
        // The log above still runs for zero, but no block and no end callback follow.
        if (mills <= 0) return
        var countDownTimer = countdownTimer
        if (countDownTimer == null) {
            countDownTimer = BlockingController()
            countdownTimer = countDownTimer
        }
        // 倒计时结束，显示手势
        countDownTimer.startBlocking(
            activity,
            mills,
            Runnable {
                // Runs once the countdown ends.
                if (showGuide) {
                    showGuide(activity)
                }
                // Restarts the text animation on whichever view showToast or showActionView
                // stored.
                animator?.cancel()
                toastView?.let { view ->
                    animator = ToastAnimator.startAnimator(view)
                }
            })
    }

    private fun removeGuideView() {
        // Detaches the guide from its parent if it is attached, and always drops the reference.
        guideView?.let { guideView ->
            (guideView.parent as? ViewGroup)?.let {
                it.removeView(guideView)
            }
        }
        guideView = null
    }

    private fun showToast(activity: Activity) {
        val text = tag

        // Without tag text no toast is added, and toastView stays as it was.
        if (text.isNullOrEmpty()) return

        val textView = LpToastView(activity)

        getDecorFrameLayout(activity)?.let { decorView ->
            decorView.addView(
                textView,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CopyUtil.dpToPx(38)).apply {
                    // 38 dp tall, centred horizontally, 87 dp above the bottom of the decor frame.
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    bottomMargin = CopyUtil.dpToPx(87)
                })
        }

        toastView = textView

        // Loaded ads get the default highlighting plus the animation; otherwise explicit colours
        // are used and nothing animates.
        if (hasLoaded) {
            textView.mTextView.text = buildHighlightText(text)
            animator = ToastAnimator.startAnimator(textView)
        } else {
            textView.mTextView.text = buildHighlightText(text, 0xccffffff.toInt(), 0xffffd448.toInt())
        }
    }

    private fun showGuide(activity: Activity) {
        val guideView = guideView
        // A visible guide is kept, so it is not shown twice; onDestroy hides it, which allows a
        // new one later.
        if (guideView?.visibility == View.VISIBLE) return // 不展示2次
        getDecorFrameLayout(activity)?.let { decorView ->
            this.guideView = ImageView(activity).also {
                it.visibility = View.VISIBLE
            }
            decorView.addView(
                this.guideView,
                FrameLayout.LayoutParams(
                    CopyUtil.dpToPx(82),
                    CopyUtil.dpToPx(106)
                ).apply {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    marginEnd = CopyUtil.dpToPx(15)
                })
        }

        // After the GIF plays, the callback removes the guide.
        this.guideView?.let { guideView ->
            ImageLoader3.loadGifThenRun(
                activity, guideView, "lp_view_guide.gif",
                Runnable {
                    removeGuideView()
                })
        }
    }

    private fun showActionView(activity: Activity) {
        val text = tag

        if (text.isNullOrEmpty()) return

        // Full-width bar that consumes every touch while the countdown is blocking, so its
        // children, including the back view, receive none.
        val decorView = object : LpActionView(activity) {
            override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                val blocking = countdownTimer?.isBlocking ?: false
                DebugLogger.debug("[落地页${getAdHash()}][禁用返回=$blocking]", "Fls_Dev")
                return if (blocking) return true else super.dispatchTouchEvent(ev)
            }
        }

        getDecorFrameLayout(activity)?.addView(
            decorView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                CopyUtil.dpToPx(54)
            ).apply {
                // Placed just below the status bar.
                topMargin = DensityUtil2.getStatusBarHeight(activity)
            })

        decorView.mBackView.setOnClickListener {
            // Back closes the activity only when no countdown is blocking.
            if (countdownTimer?.isBlocking != true) {
                activity.finish()
            }
        }

        // Stored so the end of the countdown can restart its animation.
        toastView = decorView.mTextView

        if (hasLoaded) {
            decorView.mTextView.text = buildHighlightText(text)
            animator = ToastAnimator.startAnimator(decorView.mTextView)
        } else {
            decorView.mTextView.text = buildHighlightText(text, 0xccffffff.toInt(), 0xffffd448.toInt())
        }
    }

    // Lifecycle

    override fun onResume(activity: Activity) {
        val simpleName = LandingPageHelper.getActivityName(activity)
        DebugLogger.debug("[${getAdHash()}]显示页面: $simpleName $stayDuration", "Fls_Dev")

        // Returning to a home tab with recorded stay checks completion; for example, 12500 ms
        // becomes 12 s.
        if (isHomeTab(activity) && stayDuration > 0) {
            try {
                // Errors from the check are ignored so the resume continues.
                showAd(activity, (stayDuration / 1000).toInt())
            } catch (e: Exception) {
            }
        }

        if (LandingPageHelper.isLandingPageEnabled(simpleName)) {
            // Marks the start of this visit; onPause adds the time since then to stayDuration.
            lastExitTime = System.currentTimeMillis() // 记录显示时间戳，用于计算停留时长

            try {
                onShowAd(activity)
            } catch (e: Exception) {
            }
        }
    }

    override fun onDestroy(activity: Activity) {
        DebugLogger.debug("[${getAdHash()}]页面销毁：${activity.javaClass.canonicalName}", "Fls_Dev")
        val simpleName = LandingPageHelper.getActivityName(activity)
        if (LandingPageHelper.isLandingPageEnabled(simpleName)) {
            // Lets the next landing page show its overlay again.
            handled = false
            countdownTimer?.stopBlocking()
            countdownTimer = null
            animator?.cancel()
            animator = null
            guideView?.visibility = View.GONE
        }
    }

    override fun onPause(activity: Activity) {
        val simpleName = LandingPageHelper.getActivityName(activity)
        DebugLogger.debug("[${getAdHash()}]退出页面: $simpleName", "Fls_Dev")
        if (LandingPageHelper.isLandingPageEnabled(simpleName) && lastExitTime > 0) {
            // Counted only when lastExitTime was stamped; release sets it to 0, so pauses add
            // nothing until the next enabled resume.
            stayDuration += abs(System.currentTimeMillis() - lastExitTime)
        }
    }

    override fun showAd(activity: Activity, stayedSeconds: Int) {
        if (isTaskComplete()) {
            DebugLogger.debug("[落地页${getAdHash()}][检查][任务已完成]", "Fls_Dev")
            return
        }

        val displayCount = displayCount // 配置停留时长
        DebugLogger.debug("[落地页${getAdHash()}][检查][落地页停留时长=${stayedSeconds}秒][配置停留时长=${displayCount}秒][任务状态=${getTaskStateText()}]", "Fls_Dev")

        // With displayCount 10, 12 s completes the task and 9 s does not.
        if (stayedSeconds >= displayCount) {
            markTaskComplete()
        }
    }

    override fun release() {

        // Timing state resets even when the task is already complete.
        lastExitTime = 0L
        stayDuration = 0L
        handled = false

        if (isTaskComplete()) {
            DebugLogger.debug("[落地页${getAdHash()}][广告点击][任务已完成][奖励已下发=${rewardPending}]", "Fls_Dev")
            return
        }

        // selfBuilt ads complete as soon as release is called, with no stay time needed.
        if (selfBuilt) {
            DebugLogger.debug("[落地页${getAdHash()}][点击跳转奖励任务]", "Fls_Dev")
            markTaskComplete()
            return
        }

        DebugLogger.debug("[落地页${getAdHash()}][广告点击]", "Fls_Dev")
    }
}
