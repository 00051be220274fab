package com.ixlefen

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.zhuishushenqi.module.advert.NativeAd
import com.android.zhuishushenqi.module.advert.adclose.ReaderAdCloseClickHelper
import com.android.zhuishushenqi.module.advert.reader.getAdStyle
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.sollalix.zhuishushenqi.reader.txtreader.advert.AppMiitInfoView
import com.sollalix.zhuishushenqi.reader.txtreader.widget.ChapterAdLayout
import com.talvavan.ad.click.AdClickManager
import com.zhuishushenqi.R

/**
 * A native ad shown on a chapter page of the reader: the ad's parts (title, media frame, text,
 * icon, network logo, detail button, close) built by AdViewFactory inside a container the ad SDK
 * registers its clicks on. The subclass gives its network's logo and binds its own views.
 */
abstract class ChapterAdHolder<T : NativeAd>(val ad: T) : NativeAdViewBinder<T>(ad) {

    lateinit var nativeAdContainer: NativeAdContainer
        private set
    lateinit var flAd: FrameLayout
        private set
    lateinit var appMiitView: AppMiitInfoView
        private set

    /** The media frame, under the name the shake-view code uses. */
    val adFrame: FrameLayout
        get() = flAd

    /** Everything a tap on which counts as a click on the ad. */
    val clickViews = mutableListOf<View>()

    private lateinit var adView: View
    private lateinit var adLogo: ImageView
    private lateinit var ivAdClose: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var ivIcon: ImageView
    private lateinit var btDetail: TextView

    /** The ad network's logo. */
    abstract fun getLayoutRes(): Int

    abstract fun bindExtraViews()

    override fun createAdView(container: ChapterAdLayout): View {
        val context = container.context
        adView = AdViewFactory.createAdView(context)
        flAd = adView.findViewById(R.id.fl_ad)
        adLogo = adView.findViewById(R.id.iv_ad_logo)
        ivAdClose = adView.findViewById(R.id.iv_ad_close)
        tvTitle = adView.findViewById(R.id.tv_title)
        tvDesc = adView.findViewById(R.id.tv_ad)
        ivIcon = adView.findViewById(R.id.iv_icon)
        btDetail = adView.findViewById(R.id.bt_detail)
        appMiitView = adView.findViewById(R.id.app_miit_view)
        nativeAdContainer = NativeAdContainer(context)
        nativeAdContainer.addView(
            adView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        clickViews.clear()
        clickViews.add(flAd)
        clickViews.add(tvTitle)
        clickViews.add(tvDesc)
        clickViews.add(ivIcon)
        clickViews.add(btDetail)
        clickViews.add(adView)
        // The grey mistake-click area counts as a click only while the switch is on.
        val unexpected = container.getUnexpectedClickView()
        if (AdClickManager.getInstance().isMistakeClick()) {
            unexpected.visibility = View.VISIBLE
            clickViews.add(unexpected)
        } else {
            unexpected.visibility = View.GONE
        }
        return nativeAdContainer
    }

    /** Fills the shared views, lets the subclass bind its own, then reports the exposure. */
    override fun bindAdContent() {
        tvTitle.text = ad.title.formatText()
        tvDesc.text = ad.desc.formatText()
        ImageLoader.getInstance()
            .displayRoundedImage(ivIcon, ad.iconUrl, R.drawable.logo_defalut_ad, 5.dpToPx())
        btDetail.text = if (ad.isApk) "点击下载" else "查看详情"
        adLogo.setImageResource(getLayoutRes())
        bindExtraViews()
        ad.onAdExposured(adView)
    }

    /** The card background, coloured for the page it sits on. */
    override fun setIcon(drawable: Drawable) {
        adView.background = drawable
    }

    override fun setCloseable(isCloseable: Boolean) {
        ivAdClose.visibility = if (isCloseable) View.VISIBLE else View.GONE
    }

    /** Title and text colours of the reader theme. */
    override fun applyAdStyle() {
        val style = getAdStyle(ReaderSwitches.getThemeIndex())
        tvTitle.setTextColor(style.adTitleColor)
        tvDesc.setTextColor(style.adDescColor)
    }

    override fun bindCloseListener(container: ChapterAdLayout, listener: AdCloseListener) {
        ivAdClose.setOnClickListener {
            (container.context as? Activity)?.let {
                ReaderAdCloseClickHelper.getInstance().handleAdCloseClick(it, adView, ad, listener)
            }
        }
    }

    override fun onAttach() {
    }

    override fun onDetach() {
    }

    /** The ad's full image across the media frame, keeping its aspect ratio. */
    fun showFullImage() {
        flAd.removeAllViews()
        val imageView = ImageView(flAd.context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.layoutParams = FrameLayout.LayoutParams(-1, -1)
        flAd.addView(imageView)
        ImageLoader.getInstance().displayFitCenter(imageView, ad.fullImg)
    }
}
