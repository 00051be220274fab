/*
 * Binds a Baidu native ad into a chapter ad holder. It shows the full image and may overlay a
 * shake view. It fills the app info view only for APK ads, and registers the container and click
 * views for interaction.
 */
package com.ixlefen

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.android.zhuishushenqi.module.advert.baidu.BaiduNativeAd
import com.baidu.mobads.sdk.api.NativeResponse
import com.zhuishushenqi.R

/**
 * 功能描述：百度 原生广告
 */
class BaiduNativeAdItem(nativeAd: BaiduNativeAd) :
    ChapterAdHolder<BaiduNativeAd>(nativeAd) {
    private var adShakeView: View? = null
    override fun getLayoutRes(): Int {
        return R.drawable.icon_new_ad_logo_baidu
    }

    override fun bindExtraViews() {
        showFullImage()
        // 添加摇一摇
        addShakeView()
        // APK ads pass the response data to the app info view; all other ads hide that view.
        if (ad.isApk) {
            val appMiitView = appMiitView
            val response = ad.getResponse() as? NativeResponse
            appMiitView.setData(response)
        } else {
            appMiitView.visibility = View.GONE
        }
        ad.registerViewForInteraction(nativeAdContainer, clickViews)
    }

    fun addShakeView() {
        // Removing any previous shake view first keeps repeated binds from stacking overlays.
        removeShakeView()
        try {
            if (!AdStateHolder.isShakeIdAllowed(ad.placeId)) {
                return
            }
            // The shake view is rendered at 80dp and placed centered in a 120dp slot. Any
            // exception leaves the ad without it.
            val nativeResponse =  ad.getResponse() as? NativeResponse
            adShakeView = nativeResponse?.renderShakeView(
                DimenUtil.dpToPx(80),
                DimenUtil.dpToPx(80),
                ShakeViewDismissListener.Companion.instance
            )
            // A view that already has a parent cannot be added to another one, so it is detached
            // first.
            adShakeView?.parent.takeIf { it is ViewGroup }?.apply{
                (this as? ViewGroup)?.removeView(adShakeView)
            }
            adShakeView?.let{view ->
                adFrame.addView(view, FrameLayout.LayoutParams(
                    DimenUtil.dpToPx(120),
                    DimenUtil.dpToPx(120)
                ).apply {
                    gravity = Gravity.CENTER
                })
            }
        } catch (ignored: Exception) {
        }
    }

    fun removeShakeView() {
        adShakeView?.apply {
            (this.parent as? ViewGroup)?.removeView(this)
        }
        adShakeView = null
    }

    private class ShakeViewDismissListener : NativeResponse.AdShakeViewListener {
        override fun onDismiss() {
        }

        companion object {
            val instance = ShakeViewDismissListener()
        }
    }
}
