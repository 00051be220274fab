/*
 * Builds a banner toast view, shows the data's text in it and attaches it to the activity's
 * content frame at full width and wrapped height. The view is handed to the base class through
 * setToastView before it is added. An animator on its message view is set only when the data
 * enables animation.
 */
package com.ixlefen

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.talvavan.ad.click.BannerToastView
import com.talvavan.ad.click.ToastView

class BannerToastPresenter : BaseToastAd() {

    override fun createToastView(context: Context): ToastView? {
        return BannerToastView(context)
    }

    override fun showToast(activity: Activity, data: ToastAdData) {
        val contentView = activity.window.findViewById<FrameLayout>(android.R.id.content)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val bannerToastView = createToastView(activity)
        // createToastView here always builds a new BannerToastView, but its nullable return type,
        // declared by the base class, keeps this check.
        if (bannerToastView != null) {
            setToastView(bannerToastView)
            bannerToastView.showText(data.text, data.isOpaqueText)
            contentView.addView(bannerToastView, layoutParams)

            if (data.isAnimatorEnabled) {
                setAnimator(ToastAnimator.createAnimator(bannerToastView.messageAsView))
            }
        }
    }
}
