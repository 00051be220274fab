/*
 * Builds and fills the view of a native banner ad inside a BannerAdLayout. createAdView creates
 * adContentView, and onDetach finds the child views in it and fills clickViews. onAttach then
 * writes the ad's title, description and interaction style, lets the subclass bind its own views,
 * and reports exposure. The lateinit view fields are assigned only in createAdView and onDetach,
 * so those two must run before onAttach, bindCloseListener or loadFullImage, or reading a field
 * throws. Subclasses supply getLayoutId and bindCustomViews.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.advert.banner

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.zhuishushenqi.module.advert.NativeAd
import com.android.zhuishushenqi.module.advert.adclose.ReaderAdCloseClickHelper
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.sollalix.zhuishushenqi.reader.txtreader.widget.BannerAdLayout
import com.ixlefen.AdCloseListener
import com.ixlefen.AdViewFactory
import com.ixlefen.BaseBannerAdHolder
import com.ixlefen.DensityUtil2
import com.ixlefen.GlideImageLoader
import com.zhuishushenqi.R

abstract class NativeBannerAdViewAdapter<T : NativeAd>(nativeAd: T) : BaseBannerAdHolder<T>(nativeAd) {
    lateinit var nativeAdContainer:NativeAdContainer
    lateinit var adContentView:View
    lateinit var flAd:FrameLayout
    /**
     * Read-only alias of flAd, so reading it throws until onDetach has assigned flAd.
     */
    val adImageArea: FrameLayout get() = flAd
    lateinit var tvTitle:TextView
    lateinit var tvDesc:TextView
    lateinit var tvInteraction:TextView
    lateinit var ivAdLogo:ImageView
    lateinit var ivAdClose:ImageView

    /**
     * Created on first access; onDetach clears it before adding its five views, so repeated calls
     * never add duplicates.
     */
    val clickViews:MutableList<View> by lazy {
        mutableListOf<View>()
    }

    override fun onAttach() {
        tvTitle.text = DensityUtil2.formatText(nativeAd.title)
        tvDesc.text = DensityUtil2.formatText(nativeAd.desc)
        // An APK ad gets the hollow download background, any other ad the hollow details
        // background.
        tvInteraction.setBackgroundResource(if(nativeAd.isApk) R.drawable.btn_ad_download_hollow else R.drawable.btn_ad_details_hollow)
        ivAdLogo.setImageResource(getLayoutId())
        bindCustomViews()
        // Exposure is reported last, after the text and the subclass views are bound.
        nativeAd.onAdExposured(adContentView)
    }

    // Looks up the ad views and collects the ones that react to clicks
    override fun onDetach() {
        tvTitle = adContentView.findViewById(R.id.tv_ad_title)
        tvDesc = adContentView.findViewById(R.id.tv_ad_desc)
        tvInteraction = adContentView.findViewById(R.id.btn_ad_interaction)
        ivAdLogo = adContentView.findViewById(R.id.iv_ad_logo)
        ivAdClose = adContentView.findViewById(R.id.iv_ad_close)
        ivAdClose.visibility = View.GONE
        flAd = adContentView.findViewById(R.id.native_ad_content_image_area)
        // Emptying the image area stops images from an earlier binding from stacking under the one
        // loadFullImage adds.
        flAd.removeAllViews()
        clickViews.clear()
        clickViews.add(tvTitle)
        clickViews.add(tvDesc)
        clickViews.add(flAd)
        clickViews.add(ivAdLogo)
        clickViews.add(tvInteraction)
    }

    override fun bindCloseListener(view: BannerAdLayout, listener: AdCloseListener) {
        ivAdClose.setOnClickListener {
            // The click is forwarded only when the layout's context is non-null.
            val context = view.context as Activity?
            if (context != null) {
                ReaderAdCloseClickHelper.getInstance().handleAdCloseClick(context, adContentView, nativeAd, listener)
            }
        }
    }

    override fun createAdView(view: BannerAdLayout): View {
        // Must run before onDetach, which looks up every view through adContentView.
        nativeAdContainer = view.findViewById(R.id.native_ad_container)
        adContentView = AdViewFactory.createView(view.context)
        return adContentView
    }

    abstract fun getLayoutId():Int

    abstract fun bindCustomViews()

    open fun loadFullImage() {
        val context = flAd.context
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT)
        imageView.layoutParams = layoutParams
        flAd.addView(imageView)
        // The new ImageView fills all of flAd through MATCH_PARENT on both axes.
        GlideImageLoader.getInstance().displayFitCenter(imageView, nativeAd.getFullImg())
    }

}
