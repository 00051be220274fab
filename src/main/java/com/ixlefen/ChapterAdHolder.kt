package com.ixlefen

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.zhuishushenqi.module.advert.NativeAd
import com.android.zhuishushenqi.module.advert.adclose.ReaderAdCloseClickHelper
import com.android.zhuishushenqi.module.advert.reader.getAdStyle
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.sollalix.zhuishushenqi.reader.txtreader.advert.AppMiitInfoView
import com.sollalix.zhuishushenqi.reader.txtreader.widget.ChapterAdLayout
import com.zhuishushenqi.R

/**
 * A native ad shown on a chapter page: the ad's parts in a container the ad network registers
 * its clicks on; the subclass gives its logo and binds its own views.
 */
abstract class ChapterAdHolder<T : NativeAd>(val ad: T) : NativeAdViewBinder<T>(ad) {
    lateinit var nativeAdContainer: NativeAdContainer
        private set
    lateinit var adFrame: FrameLayout
        private set
    lateinit var appMiitView: AppMiitInfoView
        private set
    private lateinit var adView: View
    private lateinit var ivAdClose: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView

    val clickViews = mutableListOf<View>()

    /** The ad network's logo. */
    abstract fun getLayoutRes(): Int

    abstract fun bindExtraViews()

    override fun createAdView(container: ChapterAdLayout): View {
        nativeAdContainer = NativeAdContainer(container.context)
        adView = AdViewFactory.createAdView(container.context)
        nativeAdContainer.addView(adView)
        adFrame = adView.findViewById(R.id.fl_ad)
        ivAdClose = adView.findViewById(R.id.iv_ad_close)
        tvTitle = adView.findViewById(R.id.tv_title)
        tvDesc = adView.findViewById(R.id.tv_ad)
        appMiitView = adView.findViewById(R.id.app_miit_view)
        clickViews.clear()
        clickViews.add(adFrame)
        clickViews.add(tvTitle)
        clickViews.add(tvDesc)
        clickViews.add(adView.findViewById(R.id.iv_icon))
        clickViews.add(adView.findViewById(R.id.bt_detail))
        return nativeAdContainer
    }

    override fun bindAdContent() {
        tvTitle.text = ad.title.formatText()
        tvDesc.text = ad.desc.formatText()
        ImageLoader.getInstance().displayRoundedImage(
            adView.findViewById(R.id.iv_icon), ad.iconUrl, R.drawable.logo_defalut_ad, 5.dpToPx()
        )
        adView.findViewById<TextView>(R.id.bt_detail).text = if (ad.isApk) "点击下载" else "查看详情"
        adView.findViewById<ImageView>(R.id.iv_ad_logo).setImageResource(getLayoutRes())
        bindExtraViews()
        ad.onAdExposured(adView)
    }

    override fun setIcon(drawable: Drawable) {
        adView.background = drawable
    }

    override fun setCloseable(isCloseable: Boolean) {
        ivAdClose.visibility = if (isCloseable) View.VISIBLE else View.GONE
    }

    /** Title and text take the colours of the page's background. */
    override fun applyAdStyle() {
        val skin = FeatureSwitch.getVipBackgroundMode()
        val style = getAdStyle(if (skin >= 0) AdStyleRegistry.getCoverIndex(skin) else ReaderSwitches.getThemeIndex())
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

    fun showFullImage() {
        val imageView = ImageView(adFrame.context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.layoutParams = FrameLayout.LayoutParams(-1, -1)
        adFrame.addView(imageView)
        ImageLoader.getInstance().displayFitCenter(imageView, ad.fullImg)
    }
}
