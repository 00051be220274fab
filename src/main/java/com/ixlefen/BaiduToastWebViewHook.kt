package com.ixlefen

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import com.talvavan.ad.click.ui.BaiduSecondaryToast
import com.talvavan.ad.click.webview.WebViewHook

/**
 * Toast variant of the landing-page hook: the reward toast shows as soon as the page opens and the
 * countdown starts at once; startTask takes the toast down when the countdown view appears.
 */
class BaiduToastWebViewHook(override val completeCallback: Activity.() -> Unit) : WebViewHook(completeCallback) {

    override fun initWebView(activity: Activity, adClickRewardData: AdClickRewardData, countdownSeconds: Int) {
        this.countdownSeconds = countdownSeconds
        this.mAdClickRewardData = adClickRewardData
        if (completed || isActivityGone(activity)) return
        try {
            val rewardToast = BaiduSecondaryToast.createRewardToast(adClickRewardData, activity)
            getContentLayout(activity)?.addView(
                rewardToast,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    topMargin = dp(280)
                }
            )
            secondaryToast = rewardToast
        } catch (e: Exception) {
        }
        countdownStarted = true
        startTask(countdownSeconds, activity)
    }
}
