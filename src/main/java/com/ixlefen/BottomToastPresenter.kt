package com.ixlefen

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import com.talvavan.ad.click.BottomToastView

/** Shows the text near the bottom of the activity's content frame and takes it away after its duration. */
open class BottomToastPresenter : BaseToastAd() {

    override fun showToast(activity: Activity, data: ToastAdData) {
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
