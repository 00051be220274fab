/*
 * Binds a ZhiTouNativeAd into a banner view. It loads the full image and sends taps on each click
 * view to the ad.
 */
package com.ixlefen

import android.app.Activity
import android.view.View
import com.android.zhuishushenqi.module.advert.zhitou.ZhiTouNativeAd
import com.sollalix.zhuishushenqi.reader.txtreader.advert.banner.NativeBannerAdViewAdapter
import com.zhuishushenqi.R

internal class ZhiTouBannerAdAdapter(nativeAd: ZhiTouNativeAd) :
    NativeBannerAdViewAdapter<ZhiTouNativeAd>(nativeAd) {
    override fun getLayoutId(): Int {
        return R.drawable.ad_reader_logo_zs
    }

    override fun bindCustomViews() {
        loadFullImage()
        // The Activity comes from the tapped view's context. If that context is not itself an
        // Activity, the tap is dropped, and otherwise the tapped view goes to processClick.
        val listener: View.OnClickListener? =
            View.OnClickListener { v: View? ->
                val activity =
                    (if (v != null) v.getContext() else null) as? Activity?
                if (activity != null) this.nativeAd.processClick(
                    activity,
                    v
                )
            }
        // One listener instance is shared by all click views.
        for (clickView in clickViews) {
            clickView.setOnClickListener(listener)
        }
    }
}
