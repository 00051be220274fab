/*
 * Loads and shows one full-screen native ad at a time inside a short-play draw feed, using the
 * AnyThink ATNative loader. bindAdvertiser builds the Advert used for event reports, stores the
 * analytics extras and calls loadNativeAd, which creates the loader for the advertiser's showAdId
 * and sends the first request. Each renderDrawAd then takes the ad the loader already holds, asks
 * for the next one, and lays it out either as an express ad or through bindAdViews for
 * self-rendered material. Load, request, impression and click events all go through reportEvent
 * with the current extraProperties, and an ON_DESTROY observer releases the loader and ad.
 */
package com.sollalix.zhuishushenqi.shortvideo.drawad

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.ATNativeView
import com.anythink.nativead.api.NativeAd
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean
import com.sollalix.zhuishushenqi.advert.Gdt.GdtAdvertContainer
import com.sollalix.zhuishushenqi.advert.kuaishou.KSAdvert
import com.sollalix.zhuishushenqi.advert.topon.TopOnAdvert
import com.sollalix.zhuishushenqi.advert.toutiao.TouTiaoAdverContainer
import com.sollalix.zhuishushenqi.model.Advert
import com.sollalix.zhuishushenqi.model.AdvertData
import com.sollalix.zhuishushenqi.shortvideo.model.AbTestGroup
import com.ixlefen.AdAnalysisManager
import com.ixlefen.AdExtraHelper
import com.ixlefen.GlideImageLoader
import com.ixlefen.GlobalConfig
import com.ixlefen.SharedPreferencesUtil
import com.ixlefen.MainThreadRunner
import com.ixlefen.dp
import com.ixlefen.setGone
import com.ixlefen.setVisible
import com.zhuishushenqi.R

class DrawAdvert(var activity: AppCompatActivity?) {
    companion object {

        /**
         * Maps the network firm id from ATAdInfo to the label shown on self-rendered ads. Ids 8
         * and 15 get their own label. Every other id gets the generic one, including the -1 that
         * renderDrawAd passes when adInfo is missing.
         */
        fun getAdLabel(networkFirmId: Int): String {
            return when (networkFirmId) {
                8 -> "优量汇广告"
                15 ->"穿山甲广告"
                else -> "广告"
            }
        }
    }

    /**
     * Created by loadNativeAd. While it is null, renderDrawAd does nothing beyond the scroll guide
     * and scenario call, and requestAd only reports the event.
     */
    private var loader: ATNative? = null
    /**
     * The ad currently shown. It is destroyed when renderDrawAd swaps in a newer ad, and on
     * activity destroy.
     */
    private var nativeAd: NativeAd? = null
    var bookId: String? = null
    private var adRequested = false
    private var placementId: String? = null
    private var advert: Advert? = null
    /**
     * Reset for each newly rendered ad so that onAdClicked reports one click per ad, however many
     * times it fires.
     */
    private var clicked = false
    /**
     * Replaced on every bindAdvertiser call and passed to all reports, so events after a rebind
     * carry the new advertiser's extras.
     */
    var extraProperties: MutableMap<String, Any> = mutableMapOf()
        private set
    /**
     * Read once at construction. If activity is null at that point, it stays 0 for every later
     * request.
     */
    private val screenWidth = activity?.resources?.displayMetrics?.widthPixels ?: 0

    /**
     * Height used for express ads and sent as key_height: screen height minus 121.dp. For example,
     * 2400 px less 363 px (121.dp at density 3) gives 2037 px.
     */
    private val adHeight = (activity?.resources?.displayMetrics?.heightPixels ?: 0) - 121.dp


    init {
        // On destroy, the activity, loader and ad references are dropped so they are not held past
        // the activity. This also undoes the AbTestGroup.DrawAdState.setActive(true) set in
        // loadNativeAd.
        activity?.lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
                activity = null
                loader = null
                nativeAd?.destory()
                nativeAd = null
                AbTestGroup.DrawAdState.setActive(false)
            }
        })
    }

    /**
     * Called each time the ad slot is shown. The guide and ATNative.entryAdScenario run even
     * without a loader. With a loader, the slot is rebuilt from native_draw_ad_item first, so a
     * null ad leaves an empty inflated layout rather than the previous ad.
     */
    fun renderDrawAd(flContainer: FrameLayout, scrollView: View, scrollText: View) {
        showScrollGuide(scrollView, scrollText)
        ATNative.entryAdScenario(placementId, "scenario")
        if (loader != null) {
            flContainer.removeAllViews()
            val nativeAdContainer = LayoutInflater.from(flContainer.context)
                .inflate(R.layout.native_draw_ad_item, flContainer, true)
                .findViewById<ATNativeView>(R.id.native_draw_ad_view)
            val selfRenderViews = nativeAdContainer.findViewById<View>(R.id.native_draw_selfrender_view)
            var prepareInfo: ATNativePrepareInfo? = null
            // The ad is taken from the loader before requestAd is called. This render therefore
            // uses what an earlier request loaded, while the new request serves a later render.
            val ad = loader?.nativeAd
            requestAd()
            if (ad != null) {
                // The old ad is destroyed only when a new one replaces it. When the loader has
                // nothing ready, the old ad stays referenced until ON_DESTROY.
                nativeAd?.destory()
                nativeAd = ad
                clicked = false
                //原生广告事件回调
                ad.setNativeEventListener(object : ATNativeEventListener {
                    override fun onAdImpressed(adView: ATNativeAdView, atAdInfo: ATAdInfo) {
                        val map = AdExtraHelper.withAdInfo(extraProperties,atAdInfo)
                        reportEvent(1,map)
                    }

                    override fun onAdClicked(adView: ATNativeAdView, atAdInfo: ATAdInfo) {
                        if (!clicked){
                            val map = AdExtraHelper.withAdInfo(extraProperties,atAdInfo)
                            reportEvent(2,map)
                            clicked = true
                            // The guide flag was already cleared by the first showScrollGuide
                            // call, so this call hides scrollView and clears any guide still on
                            // screen.
                            showScrollGuide(scrollView, scrollText)
                        }
                    }

                    override fun onAdVideoStart(adView: ATNativeAdView) {
                    }

                    override fun onAdVideoEnd(adView: ATNativeAdView) {
                    }

                    override fun onAdVideoProgress(adView: ATNativeAdView, progress: Int) {
                    }
                })
                // Express ads are drawn by the network at the fixed adHeight and get no
                // self-render view or prepare info. Other ads fill the parent and are populated by
                // bindAdViews.
                if (ad.isNativeExpress) {
                    nativeAdContainer.layoutParams.height = adHeight
                    ad.renderAdContainer(nativeAdContainer, null)
                }else{
                    nativeAdContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    prepareInfo = ATNativePrepareInfo()
                    val fromType = ad.adInfo?.networkFirmId ?: -1
                    val currentActivity = activity
                    // After ON_DESTROY, activity is null. Binding is then skipped, but the
                    // container is still rendered and prepared with empty prepare info.
                    if (currentActivity != null) {
                        bindAdViews(currentActivity, ad.adMaterial, selfRenderViews, prepareInfo, fromType)
                    }
                    ad.renderAdContainer(nativeAdContainer, selfRenderViews)
                }
                //开始绘制
                ad.prepare(nativeAdContainer, prepareInfo)
            }
        }
    }

    /**
     * Fills the self-render layout from the ad material and records in prepareInfo which views are
     * clickable and where the ad-choice view sits. Text fields with empty material are hidden, yet
     * the title, description and call-to-action views are added to the click list either way.
     */
    fun bindAdViews(
        context: Context,
        view: ATNativeMaterial,
        selfRenderViews: View,
        prepareInfo: ATNativePrepareInfo,
        fromType: Int
    ) {
        val flFloat = selfRenderViews.findViewById<View>(R.id.fl_float)
        val mMediaViewContainer = selfRenderViews.findViewById<FrameLayout>(R.id.native_draw_main_image_area)
        val mIconView = selfRenderViews.findViewById<ATNativeImageView>(R.id.icon_view)
        val mTitleView = selfRenderViews.findViewById<TextView>(R.id.tv_title)
        val mDescView = selfRenderViews.findViewById<TextView>(R.id.tv_desc)
        val mCtaView = selfRenderViews.findViewById<TextView>(R.id.button_creative)
        val mCloseView = selfRenderViews.findViewById<ImageView>(R.id.iv_cancel)

        val mAdLabel = selfRenderViews.findViewById<TextView>(R.id.tv_ad_firm)
        var clickViewList = mutableListOf<View>()

        mAdLabel.text = getAdLabel(fromType)
        if (!TextUtils.isEmpty(view.iconImageUrl)) {
            GlideImageLoader.getInstance().displayRoundedImage(mIconView, view.iconImageUrl,0,6.dp)
        } else {
            mIconView.setImageBitmap(null)
        }

        if (!TextUtils.isEmpty(view.title)) {
            mTitleView.text = view.title
            mTitleView.visibility = View.VISIBLE
        } else {
            mTitleView.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(view.descriptionText)) {
            mDescView.text = view.descriptionText
            mDescView.visibility = View.VISIBLE
        } else {
            mDescView.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(view.callToActionText)) {
            mCtaView.text = view.callToActionText
            mCtaView.visibility = View.VISIBLE
        } else {
            mCtaView.visibility = View.GONE
        }

        clickViewList.add(mTitleView)
        clickViewList.add(mDescView)
        clickViewList.add(mCtaView)
        // A network-supplied media view takes precedence. Only when it is null is the main image
        // URL shown in a new ATNativeImageView, and with neither, the media area is hidden.
        val mediaView = view.getAdMediaView(mMediaViewContainer)
        var layoutParams = (FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
        mMediaViewContainer.removeAllViews()
        if (mediaView != null) {
            // A View can have only one parent, so it is detached first; otherwise addView would
            // throw IllegalStateException.
            if (mediaView.parent != null) {
                (mediaView.parent as ViewGroup).removeView(mediaView)
            }
            layoutParams.gravity = Gravity.CENTER
            mediaView.layoutParams = layoutParams
            mMediaViewContainer.addView(mediaView, layoutParams)
            clickViewList.add(mediaView)
            mMediaViewContainer.visibility = View.VISIBLE
        } else {
            if (!TextUtils.isEmpty(view.mainImageUrl)) {
                var imageView = ATNativeImageView(context)

                imageView.setImage(view.getMainImageUrl())
                layoutParams.gravity = Gravity.CENTER
                imageView.layoutParams = layoutParams
                mMediaViewContainer.addView(imageView, layoutParams)
                // Registered as mainImageView only in this image fallback; the media-view path
                // leaves it unset.
                prepareInfo.mainImageView = imageView
                clickViewList.add(imageView)
                mMediaViewContainer.visibility = View.VISIBLE
            } else {
                mMediaViewContainer.removeAllViews()
                mMediaViewContainer.visibility = View.GONE
            }
        }

        // Closing hides only the fl_float overlay; the ad itself stays visible.
        mCloseView.setOnClickListener {
            flFloat.setGone()
        }

        prepareInfo.clickViewList = clickViewList
        if (prepareInfo is ATNativePrepareExInfo) {
            var creativeClickableList = mutableListOf<View>()
            prepareInfo.creativeClickViewList = (creativeClickableList)
        }
        // The ad-choice view is 30.dp wide and pinned to the bottom-right corner, 7.dp above the
        // bottom and 12.dp from the right edge.
        val adChoiceWidth = 30.dp
        val layoutParams2 = (FrameLayout.LayoutParams(
            adChoiceWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        layoutParams2.gravity = (Gravity.RIGHT or Gravity.BOTTOM)
        layoutParams2.bottomMargin = 7.dp
        layoutParams2.rightMargin = 12.dp
        prepareInfo.setChoiceViewLayoutParams(layoutParams2)
    }


    /**
     * Four advertiser type values each pick an Advert subclass. Any other value yields null, so
     * the ?.run setup is skipped and reports go out with a null advert. The built advert is tagged
     * with the fixed position string, the showAdId and the current bookId, so bookId must be set
     * before binding for it to be recorded.
     */
    fun createAdvert(advertiser: AdListBean.DataBean.AdvertsBean.Advertiser): Advert? {
        val adData = AdvertData()
        val adType = advertiser.advertiserType
        val advert = when (adType.toInt()) {
            21 -> TouTiaoAdverContainer.TouTiaoAdvert()
            26 -> GdtAdvertContainer.GdtAdvert()
            32 -> KSAdvert()
            56 -> TopOnAdvert()
            else -> null
        }?.run {
            adData.apply {
                this.adType = adType.toInt()
                _id = advertiser.showAdId.toString()
            }
            setAdSource(adType.toInt())
            setPosition("dl_adr_shortplay_draw")
            setAdvertShowId(advertiser.showAdId.toString())
            setBookId(this@DrawAdvert.bookId)
            setData(adData)
            this
        }
        return advert
    }

    /**
     * Entry point for a new advertiser. With a null showAdId, the advert and extras are still
     * replaced but no loader is created, so any previous loader keeps serving renders.
     */
    fun bindAdvertiser(advertiser: AdListBean.DataBean.AdvertsBean.Advertiser) {
        advert = createAdvert(advertiser)
        extraProperties = AdAnalysisManager.createAdExtraProperty(advertiser)
        advertiser.showAdId?.let {
            adRequested = true
            loadNativeAd(it)

        }
    }

    /**
     * Marks the draw-ad state active, replaces any existing loader with one for this placement and
     * requests at once. The listener reports type 6 on load, and type 8 with the error code and
     * full info on failure.
     */
    fun loadNativeAd(placementId: String) {
        AbTestGroup.DrawAdState.setActive(true)
        this.placementId = placementId
        loader = ATNative(
            activity, placementId, object : ATNativeNetworkListener {
                override fun onNativeAdLoaded() {
                    Log.i("DrawAdvert", "onNativeAdLoaded")
                    reportEvent(6, extraProperties)
                }

                override fun onNativeAdLoadFail(adError: AdError) {
                    Log.i("DrawAdvert", "onNativeAdLoadFail:${adError.fullErrorInfo}")
                    val map = AdAnalysisManager.putErrorInfo(extraProperties, adError.code.toString(), adError.fullErrorInfo)
                    reportEvent(8,map)
                }
            })
        requestAd()
    }

    /**
     * Sends the screen width and adHeight as local extras before each request. Type 5 is reported
     * on every call, even when loader is null and no request is made.
     */
    fun requestAd() {
        val localExtra = hashMapOf<String, Any>()
        localExtra["key_width"] = screenWidth
        localExtra["key_height"] = adHeight
        loader?.setLocalExtra(localExtra)
        loader?.makeAdRequest()
        reportEvent(5,extraProperties)
    }

    /**
     * Every event goes out with the current bookId, the advert from createAdvert and -1 as the
     * second argument.
     */
    fun reportEvent(type: Int,extraMap:Map<String,Any>) {
        AdAnalysisManager.dispatchAdEvent(bookId, -1, advert, type, extraMap)
    }


    /**
     * Shows the guide only while the stored flag is still true, which is its default when unset.
     * It then clears the flag and hides the guide on the main thread after 3000 ms. Later calls
     * hide it immediately.
     */
    fun showScrollGuide(scrollView: View, scrollText: View) {
        if (SharedPreferencesUtil.getBoolean2(
                GlobalConfig.getInstance().context,
                "__draw_ad_first_load",
                true
            )
        ) {
            scrollView.setVisible()
            SharedPreferencesUtil.putBoolean(
                GlobalConfig.getInstance().context,
                "__draw_ad_first_load",
                false
            )
            MainThreadRunner.postDelayed({ scrollView.setGone() }, 3000L)
        } else {
            scrollView.setGone()
        }
    }


}
