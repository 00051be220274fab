package com.ixlefen

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.android.zhuishushenqi.module.advert.baidu.BaiduNativeAd
import com.baidu.mobads.sdk.api.NativeResponse
import com.zhuishushenqi.R

class BaiduNativeAdHolder(nativeAd: BaiduNativeAd) :
    InterstitialAdHolder<BaiduNativeAd>(nativeAd) {

    override val logoResId: Int
        get() = R.drawable.icon_new_ad_logo_baidu

    override fun bindCustomViews() {
        addFullImage()
        addShakeView()
        // The miit view is filled only for apk ads; other ads hide it.
        if (nativeAd.isApk) {
            appMiitView.setData(nativeAd.response as? NativeResponse)
        } else {
            appMiitView.visibility = View.GONE
        }
        nativeAd.registerViewForInteraction(nativeAdContainer, clickViews)
    }

    @JvmField
    var shakeView: View? = null

    fun addShakeView() {
        // Clear any earlier shake view first, so binding again never stacks a second one in
        // flAd.
        removeShakeView()
        try {
            // Only placements that allow the shake interaction get a shake view
            if (!AdStateHolder.isShakeIdAllowed(nativeAd.placeId)) return
            shakeView = (nativeAd.response as? NativeResponse)
                ?.renderShakeView(
                    DimenUtil.dpToPx(80),
                    DimenUtil.dpToPx(80),
                    ShakeDismissListener
                )
            // A view that still has a parent cannot be added elsewhere, so detach it before adding
            // it to flAd.
            shakeView?.let { (it.parent as? ViewGroup)?.removeView(it) }
            shakeView?.let {
                // The view is rendered at 80dp, then centred in a 120dp box.
                flAd.addView(it, FrameLayout.LayoutParams(DimenUtil.dpToPx(120), DimenUtil.dpToPx(120)).apply {
                    gravity = Gravity.CENTER
                })
            }
        } catch (e: Exception) {
        }
    }

    fun removeShakeView() {
        shakeView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        shakeView = null
    }

    object ShakeDismissListener : NativeResponse.AdShakeViewListener {
        override fun onDismiss() {}
    }
}
