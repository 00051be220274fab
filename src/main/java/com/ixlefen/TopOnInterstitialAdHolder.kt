/*
 * Wraps a TopOn native ad for the reader's interstitial layout. createAdView makes a full-width
 * ATNativeAdView and remembers the layout's unexpected-click view. onDetach builds a fresh render
 * that carries that view, onAttach binds the ad into the view through the render, and
 * bindCloseListener routes close clicks through ReaderAdCloseClickHelper. Because adRender is
 * lateinit and assigned only in onDetach, onDetach must run before onAttach or bindCloseListener,
 * or those calls throw UninitializedPropertyAccessException.
 */
package com.ixlefen

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

import com.android.zhuishushenqi.module.advert.adclose.ReaderAdCloseClickHelper
import com.android.zhuishushenqi.module.advert.reader.ReaderInterstitialTopOnAdRender
import com.android.zhuishushenqi.module.advert.topon.nativ.TopOnNativeAd
import com.anythink.nativead.api.ATNativeAdView
import com.sollalix.zhuishushenqi.reader.txtreader.advert.AdUnexpectedClickView
import com.sollalix.zhuishushenqi.reader.txtreader.widget.InterstitialAdLayout

class TopOnInterstitialAdHolder(nativeAd: TopOnNativeAd) :
    BaseNativeAdHolder<TopOnNativeAd>(nativeAd) {

    private lateinit var atNativeAdView: ATNativeAdView
    private lateinit var adRender: ReaderInterstitialTopOnAdRender
    private var unexpectedClickView: AdUnexpectedClickView? = null

    override fun createAdView(view: InterstitialAdLayout): View {
        // Kept so onDetach can hand it to each new render as its extra click view.
        unexpectedClickView = view.adUnexpectedClickView
        atNativeAdView = ATNativeAdView(view.context).apply {
            layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        return atNativeAdView
    }

    override fun onAttach() {
        nativeAd.bindView(atNativeAdView, adRender)
    }

    override fun onDetach() {
        // Replaces any earlier render, so later binds and close listeners use this instance.
        adRender = ReaderInterstitialTopOnAdRender()
        adRender.setExtraClickView(unexpectedClickView)

    }

    override fun bindCloseListener(view: InterstitialAdLayout, listener: AdCloseListener) {
        // The cast requires the layout's context to be an Activity; a null context skips close
        // handling.
        adRender.setCloseClickListener(View.OnClickListener {
            (view.context as Activity?)?.let { context ->
                ReaderAdCloseClickHelper.getInstance().handleAdCloseClick(
                    context, atNativeAdView, nativeAd, listener
                )
            }
        })
    }
}
