package com.ixlefen

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import com.android.zhuishushenqi.module.advert.adclose.ReaderAdCloseClickHelper
import com.android.zhuishushenqi.module.advert.reader.ReaderChapterTopOnAdRender
import com.android.zhuishushenqi.module.advert.topon.nativ.TopOnNativeAd
import com.anythink.nativead.api.ATNativeAdView
import com.sollalix.zhuishushenqi.reader.txtreader.widget.ChapterAdLayout

/**
 * TopOn ad on a chapter page: the SDK view is rendered by the chapter renderer, whose background
 * applies on render, so the ad renders in [applyAdStyle], after [setIcon] has handed it over.
 */
class TopOnNativeAdItem(nativeAd: TopOnNativeAd) : NativeAdViewBinder<TopOnNativeAd>(nativeAd) {
    private lateinit var atNativeAdView: ATNativeAdView
    private val adRender = ReaderChapterTopOnAdRender()

    override fun createAdView(container: ChapterAdLayout): View {
        atNativeAdView = ATNativeAdView(container.context).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        return atNativeAdView
    }

    override fun bindAdContent() {
    }

    override fun setIcon(drawable: Drawable) {
        adRender.setBackground(drawable)
    }

    override fun setCloseable(isCloseable: Boolean) {
    }

    override fun applyAdStyle() {
        nativeAd.bindView(atNativeAdView, adRender)
    }

    override fun bindCloseListener(container: ChapterAdLayout, listener: AdCloseListener) {
        adRender.setCloseClickListener {
            (container.context as? Activity)?.let {
                ReaderAdCloseClickHelper.getInstance().handleAdCloseClick(it, atNativeAdView, nativeAd, listener)
            }
        }
    }

    override fun onAttach() {
    }

    override fun onDetach() {
    }
}
