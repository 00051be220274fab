package com.ixlefen

import android.app.Activity
import android.view.View
import com.android.zhuishushenqi.module.advert.local.LocalNativeAd
import com.sollalix.zhuishushenqi.reader.txtreader.advert.banner.NativeBannerAdViewAdapter
import com.zhuishushenqi.R

/** The app's own ad in the reader's banner: its image; a click on the banner opens it. */
class LocalNativeBannerAdapter(
    nativeAd: LocalNativeAd
) : NativeBannerAdViewAdapter<LocalNativeAd>(nativeAd) {

    override fun getLayoutId(): Int {
        return R.drawable.ad_reader_logo_zs
    }

    override fun bindCustomViews() {
        loadFullImage()
        val listener = View.OnClickListener { v ->
            val activity = v.context as? Activity
            if (activity != null) {
                nativeAd.processClick(activity, v)
            }
        }
        for (clickView in clickViews) {
            clickView.setOnClickListener(listener)
        }
    }
}
