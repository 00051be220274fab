/*
 * Holds the TopOn native ad container of an exit-ad list row and renders an ad into it through
 * ExitAdItemView.
 */
package com.talvavan.rewardnews.sdk.ui.viewholder

import android.app.Activity
import android.view.View
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.NativeAd
import com.chad.library.adapter.base.BaseViewHolder
import com.zhuishushenqi.R
import com.talvavan.rewardnews.sdk.widget.ExitAdItemView

/**
 * 广告ViewHolder
 */
class ExitAdViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val mATNativeAdView: ATNativeAdView = itemView.findViewById(R.id.topon_ad_container)

    fun renderNativeAd(activity: Activity, nativeAd: NativeAd, adType: String) {
        // The container is cleared first so that a recycled holder drops the previous ad's views
        // before the new ad is bound.
        mATNativeAdView.removeAllViews()
        ExitAdItemView(activity).bindAd(activity, mATNativeAdView, nativeAd, adType)
    }
}
