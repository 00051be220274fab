/*
 * Base holder for TopOn native ads. Each render clears the ATNativeAdView container and binds the
 * ad through one RNAdView, which a subclass creates on first use and the holder keeps for later
 * binds. The guide and close-listener methods act on that view, so they do nothing until
 * renderTopOnAd has run once.
 */
package com.talvavan.rewardnews.sdk.ui.viewholder

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.NativeAd
import com.chad.library.adapter.base.BaseViewHolder
import com.zhuishushenqi.R
import com.talvavan.rewardnews.sdk.widget.RNAdView

/**
 * 广告ViewHolder - 使用RNAdView抽象
 */
abstract class TopOnAdViewHolder(itemView: View)
    : BaseViewHolder(itemView)
{
    private val mATNativeAdView: ATNativeAdView = itemView.findViewById(R.id.topon_ad_container)

    private var mAdView: RNAdView? = null

    fun hideClickGuide() {
        mAdView?.clearClickGuide()
    }

    fun renderTopOnAd(activity: Activity, nativeAd: NativeAd, adType: String) {
        mATNativeAdView.removeAllViews()
        if (mAdView == null) {
            mAdView = createAdView(activity)
        }
        mAdView?.let { adView ->
            (adView.parent as? ViewGroup)?.removeView(adView)
            adView.bindAd(activity, mATNativeAdView, nativeAd, adType)
        }
    }

    /**
     * 子类实现此方法，返回具体的广告视图实现
     *
     * @param context 上下文
     * @return RNAdView实例
     */
    abstract fun createAdView(context: Context): RNAdView

    fun setCloseClickListener(listener: View.OnClickListener?) {
        mAdView?.let { ad ->
            ad.setCloseClickListener(listener)
        }
    }

    fun showClickGuide(text: CharSequence?, showHand: Boolean = false) {
        mAdView?.showClickGuide(text, showHand)
    }
}
