/*
 * Shows a TopOnNativeAd as a reader banner inside an ATNativeAdView and routes its close button
 * through ReaderAdCloseClickHelper. Both fields are lateinit and are set in different places.
 * mATNativeAdView is created only in createAdView, and mRender only in onDetach. Each one must
 * therefore be set before bindCloseListener or onAttach reads it. Each detach swaps in a fresh
 * render, so the close listener is lost and must be bound again before the next attach.
 */
package com.ixlefen

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.android.zhuishushenqi.module.advert.adclose.ReaderAdCloseClickHelper
import com.android.zhuishushenqi.module.advert.reader.ReaderTopOnAdRender
import com.android.zhuishushenqi.module.advert.topon.nativ.TopOnNativeAd
import com.anythink.nativead.api.ATNativeAdView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sollalix.zhuishushenqi.reader.txtreader.widget.BannerAdLayout

class TopOnBannerAdView(nativeAd: TopOnNativeAd) :
    BaseAdView<TopOnNativeAd>(nativeAd) {

    private lateinit var mATNativeAdView: ATNativeAdView
    private lateinit var mRender: ReaderTopOnAdRender

    override fun onAttach() {
        nativeAd.bindView(mATNativeAdView, mRender)
    }

    override fun onDetach() {
        // The new render has no close listener until bindCloseListener runs again.
        mRender = ReaderTopOnAdRender()
    }

    override fun createAdView(view: BannerAdLayout): View {
        mATNativeAdView = ATNativeAdView(view.context)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        mATNativeAdView.layoutParams = FrameLayout.LayoutParams(-1, -2 )
        return mATNativeAdView
    }

    override fun bindCloseListener(view: BannerAdLayout, listener: AdCloseListener) {
        // The cast throws if the layout's context is a non-null non-Activity. Only a null context
        // skips handling the close.
        mRender.setCloseClickListener(View.OnClickListener { clickedView ->
            (view.context as Activity?)?.let { activity ->
                ReaderAdCloseClickHelper.getInstance().handleAdCloseClick(
                    activity,
                    mATNativeAdView,
                    this@TopOnBannerAdView.nativeAd,
                    listener
                )
            }
            // The click is reported to Sensors analytics even when no Activity was found.
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
        })
    }
}
