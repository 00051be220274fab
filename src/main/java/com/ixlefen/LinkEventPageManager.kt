package com.ixlefen

import android.app.Activity
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import com.android.zhuishushenqi.module.baseweb.view.ZssqWebActivity
import com.android.zhuishushenqi.module.task.read.LinkEventActionView
import com.android.zhuishushenqi.module.task.read.LinkEventData
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.zhuishushenqi.R

/**
 * Keeps one countdown overlay on a web activity whose current URL contains the stored link-event
 * URL. showLinkEventPage attaches the overlay to the page container and starts a CountDownTimer
 * that ticks every second to update its seconds label. When the timer finishes, the overlay's
 * close button is set to finish the activity. All state lives in this object, so a second call
 * while the overlay is attached adds nothing, and release clears the state for the next page.
 */
object LinkEventPageManager {

    /**
     * Source of the URL to match; isUrlMatched returns false while this or its url is null or
     * empty.
     */
    private var linkEventData: LinkEventData? = null
    private var actionView: LinkEventActionView? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set true when the overlay is attached, and back to false on a URL mismatch, when the
     * countdown finishes, or on release.
     */
    private var isShowing: Boolean = false

    fun showLinkEventPage(activity: ZssqWebActivity): Boolean {
        if (!isUrlMatched(activity)) {
            isShowing = false
            return false
        }
        // An overlay that is already attached counts as shown; returning early avoids a second
        // view and a second timer.
        if (actionView?.getParent() != null) {
            return true
        }
        try {
            actionView = LinkEventActionView(activity)
            val parent: RelativeLayout? = activity.findViewById(R.id.rl_page_ontainer)
            // If the container is not found, no view is attached and isShowing keeps its value,
            // but the label and timer below are still set up.
            if (parent != null) {
                val lp = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                lp.addRule(RelativeLayout.ALIGN_PARENT_END)
                val v10px = DensityUtil2.dpToPx(10)
                lp.marginEnd = v10px
                lp.topMargin = 0
                isShowing = true
                parent.addView(actionView, lp)
            }
            val countDownMillis = getCountDownMillis()
            Log.i("ReadGold", "linkEventPage countDownMillis=$countDownMillis, curTime=${System.currentTimeMillis()}")
            // Seeds the label in whole seconds before the first tick, e.g. 3000 ms shows 3.
            actionView?.setCountDown((countDownMillis / 1000).toInt())
            // Total time and run length are the same value, and the timer ticks every 1000 ms.
            countDownTimer = LinkEventCountDownTimer(activity, countDownMillis, countDownMillis, 1000.toLong())
            countDownTimer?.start()
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Detaches the overlay, cancels the timer so no more ticks or finish callbacks arrive, and
     * clears all shared state.
     */
    fun release() {
        linkEventData = null
        TextUtil.removeFromParent(actionView)
        actionView = null
        countDownTimer?.cancel()
        countDownTimer = null
        isShowing = false
    }

    /**
     * Reads the seconds value from app config and converts it to milliseconds, e.g. "5" gives
     * 5000; a null, empty or non-integer value falls back to 3000.
     */
    fun getCountDownMillis(): Long {
        val globalConfig = GlobalConfig.getInstance()
        val countDown = AppConfigUtil.getConfig(globalConfig.getContext(), "gold_link_event_page_count_down_seconds")
        if (!countDown.isNullOrEmpty()) {
            return try {
                (countDown.toInt() * 1000L)
            } catch (e: Exception) {
                (3L * 1000L)
            }
        }
        return (3L * 1000L)
    }

    fun trackButtonClick(activity: Activity, view: WebView?, url: String?) {
        // Only records the click when the current page matches the link-event URL.
        if (isUrlMatched(activity)) {
            val params = EventParams.create().apply {
                putString("btn_click_category1", "活动h5")
                putString("btn_click_category2", "金币弹窗活动")
                putString("btn_click_category3", "支付")
            }
            SensorsEventTracker.track("ZSBtnClick", params)
        }
    }

    fun setImmersiveMode(activity: Activity) {
        try {
            val decorView = activity.window.decorView
            // Immersive sticky full-screen flags, re-applied whenever the system changes them
            val options = 5894
            decorView.systemUiVisibility = options
            // The listener writes the same flags back on every visibility change, so the system
            // cannot keep them cleared.
            decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityKeeper(decorView, options))
        } catch (e: Exception) {
        }
    }

    fun isShowing(): Boolean = isShowing

    /**
     * Uses a substring match: a stored value a/b matches any current URL that contains a/b.
     * Activities that are not ZssqWebActivity never match.
     */
    fun isUrlMatched(activity: Activity): Boolean {
        val adUrl = linkEventData?.url
        if (adUrl.isNullOrEmpty() || activity !is ZssqWebActivity) {
            return false
        }
        val currentUrl = activity.webData?.getUrl()
        AdClickUtils.logDebugIfEnabled("当前H5页面=$currentUrl", "ReadGold")
        return currentUrl != null && currentUrl.contains(adUrl)
    }

    fun isAppH5Url(url: String): Boolean {
        // Checks the same host prefix under both the http and https schemes.
        return url.startsWith("http://pages.app.example") || url.startsWith("https://pages.app.example")
    }

    private class SystemUiVisibilityKeeper(
        private val view: View,
        private val visibility: Int
    ) : View.OnSystemUiVisibilityChangeListener {
        override fun onSystemUiVisibilityChange(changeVisibility: Int) {
            view.systemUiVisibility = visibility
        }
    }

    private class LinkEventCountDownTimer(
        private val activity: ZssqWebActivity,
        private val totalTime: Long,
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * The close listener is set only here, once the countdown ends; a click finishes the
         * activity and is then reported to the tracker.
         */
        override fun onFinish() {
            isShowing = false
            Log.i("ReadGold", "linkEventPage finishTime=${System.currentTimeMillis()}")
            actionView?.setOnCloseClickListener { view ->
                activity.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down, e.g. 2999 ms remaining shows 2.
            actionView?.setCountDown((millisUntilFinished / 1000).toInt())
        }
    }
}
