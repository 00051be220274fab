/*
 * Base for hooks that overlay reward UI on an activity's WebView and run a per-second countdown
 * that ends in a completion callback. Subclasses implement initWebView, which must set
 * mAdClickRewardData before startTask reads it. startTask replaces the overlay with a
 * CountDownView in the decor view and launches a main-thread coroutine on the shared scope. The
 * job is kept in task so subclasses and reset can cancel it. completed blocks further overlays and
 * countdowns once the callback has run, and the Factory picks the subclass from a boolean.
 */
package com.talvavan.ad.click.webview

import android.app.Activity
import android.view.Gravity
import android.webkit.WebView
import android.widget.FrameLayout
import com.ixlefen.AdClickRewardData
import com.ixlefen.BaiduToastWebViewHook
import com.ixlefen.dp
import com.ixlefen.removeFromParent
import com.talvavan.ad.click.ui.BaiduSecondaryToast
import com.talvavan.ad.click.ui.CountDownView
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch

/**
 * desc : WebView Hook
 */
abstract class WebViewHook(completeCallback: Activity.() -> Unit) {

    /**
     * lateinit, so reading it before initWebView sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdClickRewardData: AdClickRewardData

    var secondaryToast: BaiduSecondaryToast? = null
    var countDownView: CountDownView? = null
        private set

    var webView: WebView? = null

    /**
     * Clears views and cancels the countdown job; completed is not cleared, so once set, a reused
     * hook shows no more overlays or countdowns.
     */
    open fun reset() {
        webView = null
        secondaryToast = null
        countDownView = null
        countdownStarted = false
        task?.cancel()
        task = null
    }

    var task: Job? = null
        private set
    private val callback: Activity.() -> Unit = completeCallback
    /**
     * Main dispatcher so countdown ticks can touch views; the handler only prints uncaught
     * exceptions.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + ExceptionHandler())
    var completed = false
    //是否开始了倒计时
    var countdownStarted = false
    /**
     * Default length, replaced by the argument passed to initWebView.
     */
    var countdownSeconds = 5

    abstract val completeCallback: Activity.() -> Unit

    abstract fun initWebView(activity: Activity, adClickRewardData: AdClickRewardData, countdownSeconds: Int)

    fun isActivityGone(activity: Activity) = activity.isFinishing || activity.isDestroyed

    /**
     * Overlays go on the decor view, above the content; if the decor is not a FrameLayout this
     * returns null and every add or remove is skipped.
     */
    fun getContentLayout(activity: Activity): FrameLayout? {
        return activity.window.decorView as? FrameLayout
    }

    // WebView 中开始倒计时
    fun startTask(seconds: Int, activity: Activity) {
        if (completed || isActivityGone(activity)) return
        secondaryToast.removeFromParent()
        try {
            getContentLayout(activity)?.removeView(countDownView)
            countDownView = CountDownView(activity)
            countDownView?.populate(mAdClickRewardData.type)
            countDownView?.updateCountdown(seconds)

            getContentLayout(activity)?.addView(
                countDownView,
                FrameLayout.LayoutParams(dp(160), dp(29)).apply {
                    gravity = Gravity.END or Gravity.BOTTOM
                    bottomMargin = dp(91)
                }
            )
        } catch (e: Exception) {
        }
        (seconds - 1 downTo 0).asFlow().also { flow ->
            task = scope.launch {
                // With seconds 5 the view first shows 5, then the flow emits 4, 3, 2, 1, 0, each
                // after a one-second wait; at five seconds the 0 removes the view, sets completed
                // and calls completeCallback.
                flow.collect(object : FlowCollector<Int> {
                    override suspend fun emit(value: Int) {
                        delay(1000)
                        // A tick while the activity is gone is skipped but the flow keeps going,
                        // so the callback never runs for that activity.
                        if (!isActivityGone(activity)) {
                            if (value == 0) {
                                countDownView.removeFromParent()
                                completed = true
                                completeCallback.invoke(activity)
                            } else {
                                countDownView?.updateCountdown(value)
                            }
                        }
                    }
                })
            }
        }
    }

    class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    companion object Factory {

        /**
         * true yields BaiduToastWebViewHook, otherwise the secondary-page hook.
         */
        fun create(baiduToast: Boolean, completeCallback: (Activity.() -> Unit)): WebViewHook {
            return if (baiduToast) {
                BaiduToastWebViewHook(completeCallback)
            } else {
                SecondaryPageWebViewHook(completeCallback)
            }
        }
    }
}
