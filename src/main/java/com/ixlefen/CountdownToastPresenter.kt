package com.ixlefen

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import com.talvavan.ad.click.BottomToastView

/**
 * The guide toast of an ad-click task shown for a countdown: reported as a browse guide, shown near
 * the bottom of the activity and taken away when the time is up.
 */
class CountdownToastPresenter(
    private val placementId: String?,
    private val adId: String?,
    private val actionName: String,
    private val awardType: String,
) : BaseToastAd() {

    override fun showToast(activity: Activity, data: ToastAdData) {
        trackAdBrowseGuide(actionName, placementId, awardType)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        )
        params.bottomMargin = DensityUtil2.dpToPx(80f)
        val toastView = BottomToastView(activity)
        mToastView = toastView
        activity.window.findViewById<FrameLayout>(android.R.id.content).addView(toastView, params)
        toastView.showText(data.text, data.isOpaqueText)
        if (data.durationInMillis > 0) {
            toastView.postDelayed({ removeToast() }, data.durationInMillis)
        }
    }
}
