/*
 * Fills a popup's ad container with a banner ad and starts the reward-video flow. An AdvertBundle
 * arrives on the event bus through onShowThirdAd, is filtered down to the banner positions, and
 * bindAdvert sends it to a GDT image, GDT video, or TouTiao video or image layout builder. Each
 * builder inflates a layout into adContainer, loads the cover through ImageLoader and calls
 * showAdRegion when the image is ready. The builders share containerWidth and nativeAd, so
 * containerWidth must be set before ads arrive. requestReward runs a reward ad and reports results
 * through resultCallback, and release must be called to unregister from the bus and free the
 * native ad.
 */
package com.android.zhuishushenqi.module.task.redpacket.logic

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.IntRange
import com.android.zhuishushenqi.module.advert.AdvertAliasHelper
import com.android.zhuishushenqi.module.advert.gdt.GdtMediaAd
import com.android.zhuishushenqi.module.advert.toutiao.SignInTaskTouTiaoVideoAdvert
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeAd
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeVideoAd
import com.android.zhuishushenqi.module.task.widget.FlashContainer
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.sollalix.zhuishushenqi.advert.Gdt.GdtAdvertContainer
import com.sollalix.zhuishushenqi.model.Advert
import com.sollalix.zhuishushenqi.model.AdvertData
import com.sollalix.zhuishushenqi.model.task.H5SignInBean
import com.sollalix.zhuishushenqi.ui.CornerImageView
import com.ixlefen.AccountManager
import com.ixlefen.AdCallbackHelper
import com.ixlefen.AdConfigManager
import com.ixlefen.AdManager
import com.ixlefen.AppConstants
import com.ixlefen.CryptoUtil
import com.ixlefen.EventBus
import com.ixlefen.ImageLoadListener
import com.ixlefen.ImageLoader
import com.ixlefen.Logger4
import com.ixlefen.IntentFactory
import com.ixlefen.SignClickTracker
import com.ixlefen.SignRewardManager
import com.ixlefen.StatTracker
import com.ixlefen.Subscribe
import com.ixlefen.TaskManager
import com.ixlefen.AdvertBundle
import com.ixlefen.ToastUtil
import com.zhuishushenqi.R
import org.json.JSONException
import org.json.JSONObject

class RewardVideoPopupAdHelper(
    val context: Context,
    val adContainer: FlashContainer,
    val flContainer: ViewGroup
) {
    /**
     * Chooses the fromCode in openRewardVideoPage and the tracker used in reportClickEvent.
     */
    var scene: Int?= null
    /**
     * The GDT ad bound most recently, shared by the layout builders, onResume, release and the
     * reward callback that destroys it.
     */
    var nativeAd: com.qq.e.ads.nativ.NativeUnifiedADData? = null

    // Receives 1 with the encrypted payload on reward, 2 on failure, 0 on reset
    var resultCallback: ((Int, String) -> Unit)? = null

    /**
     * Used for the ad layout sizes, so if it is 0 those layouts get zero or negative sizes.
     */
    var containerWidth: Int = 0
    var signInInfo: H5SignInBean.Info? = null
    /**
     * Cleared at the start of each requestReward and set only by onPlayComplete.
     */
    var playCompleted: Boolean = false
    var rewardPosition: String? = "dl_adr_rewardvideo_bs"
    var bannerPosition: String? = "dl_adr_bs_GoldballBanner"

    /**
     * The helper is subscribed as soon as it is built, so onShowThirdAd can fire before the caller
     * sets containerWidth or scene.
     */
    init {
        EventBus.getStore().register(this)
    }

    fun bindAdvert(advert: Advert) {
        // The position is overwritten with bannerPosition first, so the GDT branches below receive
        // the banner position rather than the advert's own.
        advert.position = bannerPosition
        if (advert is GdtAdvertContainer.GdtAdvert) {
            nativeAd = advert.response as NativeUnifiedADData
            if (nativeAd == null) return
            // GDT ads with pattern type 2 go to the media layout, and all other GDT ads go to the
            // image layout.
            if (nativeAd!!.getAdPatternType() == 2) {
                loadGdtVideoAd(
                    advert.position,
                    advert.placeId,
                    advert.getData(),
                    null
                )
            } else {
                loadGdtNormalAd(advert)
            }

        } else if (advert is GdtMediaAd) {
            nativeAd = advert.response as NativeUnifiedADData
            if (nativeAd == null) return
            loadGdtVideoAd(
                advert.position,
                advert.placeId,
                advert.getData(),
                advert
            )
        } else if (advert is SignInTaskTouTiaoVideoAdvert) {
            loadTouTiaoAd(advert)
        } else if (advert is TouTiaoNativeAd) {
            loadTouTiaoImageAd(advert)
        }
    }

    /**
     * Does nothing when signInInfo is null or scene is neither 3 nor 4. An action of 0 sends the
     * first label, and any other value sends the second.
     */
    fun reportClickEvent(@IntRange(from = 0, to = 1) action: Int) {
        signInInfo?.apply {
            if (scene == 3) {
                SignClickTracker.reportCategory(
                    clickSource1, clickSource2, clickSource3,
                    if (action == 0) "关闭" else "看视频按钮"
                )
            } else if (scene == 4) {
                StatTracker.trackClick(
                    "阅读器", "任务icon", "每日红包-领取",
                    if (action == 0) "关闭" else "看视频领更多奖励"
                )
            }
        }
    }

    /**
     * Returns true only when the advert is non-null and neither its sourceTag nor its position
     * equals either banner position. A bundle with a null advert therefore counts as a banner, and
     * onShowThirdAd sends it to the branch that moves on to the next advertiser.
     */
    fun isNotBannerAd(bq: AdvertBundle): Boolean {
        val advert = bq.advert
        return "dl_adr_SignsBanner" != bq.sourceTag &&
                "dl_adr_bs_GoldballBanner" != bq.sourceTag &&
                advert != null &&
                "dl_adr_SignsBanner" != advert.position &&
                "dl_adr_bs_GoldballBanner" != advert.position
    }

    fun isRewardVideoEnabled(): Boolean {
        return AdConfigManager.getInstance().isRewardVideoEnabled()
    }

    /**
     * Opens the web task page. The result returns to the hosting Activity's onActivityResult with
     * request code 99, and context must be an Activity or the cast fails.
     */
    fun openRewardVideoPage() {
        val adForVoucherUrl = AppConstants.adForVoucherUrl
        var token = ""
        if (AccountManager.getAccount() != null) {
            token = AccountManager.getAccount().token
        }
        // Scene 1 maps to 4, 2 to 7 and 3 to 3. Any other value, including null, maps to 4.
        val fromCode  = when (scene) {
            1 -> 4
            2 -> 7
            3 -> 3
            else -> 4
        }
        // Without a logged-in token, the bare URL is opened with no query string.
        val taskUrl = if (!TextUtils.isEmpty(token))
            "$adForVoucherUrl?token=$token&platform=android&fromCode=$fromCode&clientId=${AppConstants.clientId}"
        else adForVoucherUrl
        val intent = IntentFactory.createPositionWebIntent(context, "看视频 拆红包", taskUrl, scene?: 0)
        (context as Activity).startActivityForResult(intent, 99)
    }

    /**
     * Asks SignRewardManager to load ads for the banner position again, and does not touch the
     * views itself.
     */
    fun dismissBanner() {
        SignRewardManager.getInstance(context)
            .loadAds(bannerPosition)
    }

    fun loadGdtNormalAd(advert: GdtAdvertContainer.GdtAdvert?) {
        Logger4.logWarn("RewardVideoPopupAdHelper", "loadGDTNormalAd")
        nativeAd?.apply {
            val imgUrl = this.imgUrl
            // Keeps the picture's aspect ratio. For example, a width of 720 with a border of 10
            // gives w = 700, and a 1280x720 picture gives h = 700*720/1280 = 393 after integer
            // division.
            val w = containerWidth - adContainer.borderWidth.toInt() * 2
            val h = w * this.pictureHeight / this.pictureWidth
            val layout = LayoutInflater.from(context)
                .inflate(R.layout.task_gdt_bottom_ad, adContainer, false) as NativeAdContainer
            adContainer!!.addView(layout, w, h)
            val cover = layout.findViewById<View>(R.id.gdt_bottom_ad_cover) as CornerImageView
            val flag = layout.findViewById<ImageView>(R.id.gdt_bottom_ad_flag)
            // The region stays hidden until this cover loads and CoverImageLoadListener calls
            // showAdRegion.
            ImageLoader.getInstance().loadBitmapWithCallback(imgUrl, CoverImageLoadListener(flag, cover, this@RewardVideoPopupAdHelper, advert))
            val clickViewList = ArrayList<View>()
            clickViewList.add(cover)
            GdtAdvertContainer.bindNativeAd(context, advert, layout, clickViewList)
        }
    }

    /**
     * gdtMediaAd may be null, in which case one is built from nativeAd, so nativeAd must already
     * be set.
     */
    fun loadGdtVideoAd(
        position: String,
        placeId: String,
        adData: AdvertData,
        gdtMediaAd: GdtMediaAd?
    ) {
        Logger4.logWarn("RewardVideoPopupAdHelper", "loadGDTVideoAd")
        val adLayout = LayoutInflater.from(context)
            .inflate(R.layout.task_gdt_bottom_media_ad, adContainer!!, false) as NativeAdContainer
        // Adds the layout with MATCH_PARENT width and WRAP_CONTENT height.
        adContainer!!.addView(adLayout, -1, -2)
        val mediaView = adLayout.findViewById<View>(R.id.task_gdt_bottom_ad_media_view) as MediaView
        val coverView = adLayout.findViewById<ImageView>(R.id.task_gdt_bottom_ad_cover)
        val clickViews = ArrayList<View>()
        clickViews.add(coverView)
        clickViews.add(mediaView)
        // A newly built media ad is marked with adSourceType 1. One that was passed in keeps its
        // own type.
        var gdtMediaAd : GdtMediaAd = gdtMediaAd?: GdtMediaAd.createGdtMediaAd(
            nativeAd, "mineno_gdt_sign_in",
            placeId, true, 0, null
        ).apply { adSourceType = 1 }
        // If the ad has no video, it falls back to the image layout. The media layout added above
        // is removed first, so only one ad layout stays in the container.
        if (!gdtMediaAd.isVideoAd) {
            val gdtAdvert = SignInTaskMediaAdvert()
            gdtAdvert.position = position
            gdtAdvert.advertShowId = placeId
            gdtAdvert.response = nativeAd
            gdtAdvert.data = adData
            adContainer.removeAllViews()
            loadGdtNormalAd(gdtAdvert)
        } else {
            gdtMediaAd.adType = AdvertAliasHelper.getAdvertsType(position)
            gdtMediaAd.position = position
            ImageLoader.getInstance().loadBitmapWithCallback(
                gdtMediaAd.fullImg,
                object : ImageLoadListener {
                    override fun onLoadingStarted(s: String?, view: View?) {}
                    override fun onLoadingFailed(s: String?, view: View?, throwable: Throwable?) {}
                    override fun onLoadingComplete(s: String?, view: View?, bitmap: Bitmap?) {
                        // No flag view is passed here, so the media layout shows no ad flag.
                        showAdRegion(null, coverView, bitmap)
                    }
                })
            gdtMediaAd.setFromReader(false)
            gdtMediaAd.bindAdView(context, adLayout, mediaView, coverView, clickViews)
        }
    }

    fun requestReward() {
        playCompleted = false
        // A null or empty rewardPosition falls back to the sign-in reward position.
        val pos = if (TextUtils.isEmpty(rewardPosition)) "dl_adr_rewardvideo_sign" else rewardPosition!!
        val bookId = if (signInInfo == null) "-1" else signInInfo?.bookId
        // With no sign-in info, bookId is "-1" and the chapter passed is -1 + 1 = 0.
        val chapterPos = signInInfo?.chapterIndex?: -1
        AdManager.getInstance().requestAd(context as Activity, pos, bookId, chapterPos+1, object : AdManager.RewardAdListener {
            private var loading = false
            override fun onReceiveReward() {
                try {
                    loading = false
                    val jSONObject = JSONObject()
                    jSONObject.put("userId", AccountManager.getUserId())
                    jSONObject.put("ts", System.currentTimeMillis())
                    val jSONObject2 = jSONObject.toString()
                    var encrypt = CryptoUtil.encrypt(jSONObject2)
                    // If encryption returns empty, this returns without calling resultCallback, so
                    // the caller gets no result for this reward.
                    if (TextUtils.isEmpty(encrypt)) {
                        return
                    }
                    // Strips whitespace characters and asterisks from the encrypted text before it
                    // is handed on.
                    encrypt = Regex("[\\s*\t\n\r]").replace(encrypt, "")
                    // The banner's native ad is destroyed and cleared before the result is
                    // reported, so onResume and release do nothing to it afterwards.
                    nativeAd?.destroy()
                    nativeAd = null
                    resultCallback?.invoke(1, encrypt)
                    signInInfo?.also {
                        // The task list is refreshed only for sign-in sources 3 and 4.
                        if (it.source == 3 || it.source == 4) {
                            TaskManager.getInstance().refresh()
                        }

                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A JSON failure is reported as result 2 with an empty payload.
                    resultCallback?.invoke(2, "")
                }
            }

            override fun onFail(code: Int, errorMsg: String, errorSource: String) {
                loading = false
                var msg = "抱歉，加载失败了，请重试;$errorMsg,$errorMsg"
                // A positive code replaces the default text. For example, code 5 with "timeout"
                // and source "x" gives "timeout(5)-x".
                if (code > 0) {
                    msg = errorMsg + "(" + code + ")"
                }
                if (!TextUtils.isEmpty(errorSource)) {
                    msg += "-$errorSource"
                }
                ToastUtil.show(msg)
                resultCallback?.invoke(2, "")
            }

            override fun onLoaded() {
                AdCallbackHelper.onRewardCleared(this)
            }

            override fun onToastFailed() {
                AdCallbackHelper.warnRewardUnavailable(this)
            }

            override fun onReset() {
                loading = false
                resultCallback?.invoke(0, "")
            }

            override fun onPlayComplete() {
                loading = false
                playCompleted = true
            }
        })
    }

    /**
     * A null advert, or one without data, is ignored. Exposure is reported after either layout has
     * been added.
     */
    fun loadTouTiaoAd(gdtAdvert: SignInTaskTouTiaoVideoAdvert?) {
        if (gdtAdvert == null || gdtAdvert.data == null) return

        if (gdtAdvert.isVideoAd) {
            loadTouTiaoVideoAd(gdtAdvert)
        } else {
            loadTouTiaoImageAd(gdtAdvert)
        }
        gdtAdvert.onAdExposured(adContainer)
    }

    fun loadTouTiaoVideoAd(ad: TouTiaoNativeVideoAd) {
        Logger4.logWarn("RewardVideoPopupAdHelper", "loadTouTiaoVideoAd")
        val layout = LayoutInflater.from(context).inflate(R.layout.task_toutiao_bottom_media_ad, adContainer, false)
        adContainer!!.addView(layout, -1, -2)
        val videoContainer: FrameLayout = layout.findViewById<View>(R.id.task_gdt_bottom_ad_media_view) as MediaView
        val flagIcon = layout.findViewById<ImageView>(R.id.adflag)
        flagIcon.setImageResource(R.drawable.ad_logo_toutiao)
        // The layout height is half the container width, for example 720 gives 360.
        val layoutParams = FrameLayout.LayoutParams(-1, containerWidth * 320 / 640)
        layout.layoutParams = layoutParams
        val coverView = layout.findViewById<ImageView>(R.id.task_gdt_bottom_ad_cover)
        val data = ad.data
        ImageLoader.getInstance().loadBitmapWithCallback(data.img, object : ImageLoadListener {
            override fun onLoadingStarted(s: String?, view: View?) {}
            override fun onLoadingFailed(s: String?, view: View?, throwable: Throwable?) {}
            override fun onLoadingComplete(s: String?, view: View?, bitmap: Bitmap?) {
                showAdRegion(flagIcon, coverView, bitmap)
            }
        })
        val clickViews = ArrayList<View>()
        clickViews.add(coverView)
        clickViews.add(videoContainer)
        val nativeVideoAdView = ad.videoView
        TouTiaoNativeAd.registerViewForInteraction(ad, adContainer, clickViews)
        // The flash animation starts here only if a video view exists. Otherwise it starts when
        // the cover loads, through showAdRegion.
        if (nativeVideoAdView != null) {
            videoContainer.addView(nativeVideoAdView)
            adContainer.startFlashAnimation()
        }
    }

    @Subscribe
    fun onShowThirdAd(bq: AdvertBundle?) {
        // The event is dropped when there is no bundle or the context is no longer valid.
        if (bq == null || !AccountManager.isContextValid(context)) return
        if (isNotBannerAd(bq)) return
        try {
            val advert = bq.advert
            // Without advert data, SignRewardManager is asked to move to the next advertiser and
            // the container is cleared.
            if (advert != null && advert.data != null) {
                bindAdvert(advert)
            } else {
                SignRewardManager.getInstance(context).showNextAdvertiser(false)
                Log.d("ad_debug", "广告为空====================")
                adContainer?.removeAllViews()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadTouTiaoImageAd(ad: TouTiaoNativeAd?) {
        Logger4.logWarn("RewardVideoPopupAdHelper", "loadToutiaoImageAd")
        if (ad == null || ad.data == null) return
        val data = ad.data
        // The same half-width height as the TouTiao video layout, for example 640 gives 320.
        val height = containerWidth * 320 / 640
        val layout = LayoutInflater.from(context).inflate(R.layout.task_gdt_bottom_ad, adContainer, false) as NativeAdContainer
        layout.layoutParams = FrameLayout.LayoutParams(
            -1,
            height
        )
        adContainer!!.addView(layout)
        val coverView = layout.findViewById<View>(R.id.gdt_bottom_ad_cover) as CornerImageView
        val flagView = layout.findViewById<ImageView>(R.id.gdt_bottom_ad_flag)
        flagView.setImageResource(R.drawable.ad_logo_toutiao)
        ImageLoader.getInstance().loadBitmapWithCallback(data?.img, object : ImageLoadListener {
            override fun onLoadingStarted(s: String?, view: View?) {}
            override fun onLoadingFailed(s: String?, view: View?, throwable: Throwable?) {}
            override fun onLoadingComplete(s: String?, view: View?, bitmap: Bitmap?) {
                showAdRegion(flagView, coverView, bitmap)
            }
        })
        val clickViewList = ArrayList<View>()
        clickViewList.add(coverView)
        TouTiaoNativeAd.registerViewForInteraction(ad, adContainer, clickViewList)
    }

    /**
     * Must be called when the popup closes. Otherwise the event bus keeps this helper registered
     * and it keeps receiving ad bundles.
     */
    fun release() {
        EventBus.getStore().unregister(this)
        nativeAd?.destroy()
        SignRewardManager.getInstance(context).release()
    }

    /**
     * Forwards the host's resume to the bound GDT ad, if there is one.
     */
    fun onResume () {
        nativeAd?.apply {
            resume()
        }
    }

    fun showAdRegion(flag: View?, coverView: ImageView?, bitmap: Bitmap?) {
        // Image loads can finish after the popup has left the window, and in that case no view is
        // changed.
        if (!adContainer.isAttachedToWindow) {
            Logger4.logWarn("RewardVideoPopupAdHelper", "showAdViewRegion return because isAttachedToWindow false")
            return
        }
        flContainer.visibility = View.VISIBLE
        adContainer.startFlashAnimation()
        // A null bitmap still shows the container and starts the animation, but leaves the cover
        // empty and the flag hidden.
        bitmap?.let {
            coverView?.setImageBitmap(it)
            flag?.visibility = View.VISIBLE
        }
    }

    /**
     * Used only for the fallback in loadGdtVideoAd. It reports source type 15 instead of the base
     * GDT type.
     */
    class SignInTaskMediaAdvert : GdtAdvertContainer.GdtAdvert() {
        override fun getAdSourceType(): Int = 15
    }
}
