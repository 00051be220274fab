/*
 * Wraps Baidu NativeResponse objects as NativeAd instances and routes the SDK's exposure and click
 * callbacks into the base class's show and click tracking. createAds filters a response list down
 * to available ads and builds each one through createAd. createAd copies the image, text and
 * picture size into an AdvertData and tags the ad with source type 2. Exposure and clicks are
 * reported only through the listener attached in registerViewForInteraction, so the overridden
 * base hooks just log; nothing is tracked unless a view is registered.
 */
package com.android.zhuishushenqi.module.advert.baidu

import android.content.Context
import android.view.View
import com.android.zhuishushenqi.module.advert.AdImageManager
import com.android.zhuishushenqi.module.advert.NativeAd
import com.baidu.mobads.sdk.api.NativeResponse
import com.sollalix.zhuishushenqi.model.AdvertData
import com.ixlefen.AdClickUtils
import com.ixlefen.GlobalConfig
import com.ixlefen.Logger4
import com.talvavan.ad.click.AdClickManager

class BaiduNativeAd : NativeAd() {

    companion object {
        private const val TAG = "BaiduNativeAd"

        fun createAds(
            nrAds: List<NativeResponse>?,
            umKey: String?,
            placeId: String?,
            preloadImage: Boolean,
            expireTime: Int,
            extraSensorsData: Map<String, Any>?
        ): List<BaiduNativeAd>? {
            // Null or empty input yields null rather than an empty list; a non-empty input whose
            // ads all fail the checks yields an empty list.
            if (nrAds.isNullOrEmpty()) {
                return null
            }
            val context: Context = GlobalConfig.getInstance().context
            return ArrayList<BaiduNativeAd>().apply {
                nrAds.forEach { ad ->
                    if (null != ad && ad.isAdAvailable(context)) {
                        createAd(
                            ad,
                            umKey,
                            placeId,
                            preloadImage,
                            expireTime,
                            extraSensorsData
                        )?.also {
                            add(it)
                        }
                    }
                }
            }
        }

        fun createAd(
            nrAd: NativeResponse?,
            umKey: String?,
            placeId: String?,
            preloadImage: Boolean,
            expireTime: Int,
            extraSensorsData: Map<String, Any?>?
        ): BaiduNativeAd? {
            nrAd ?: return null
            val iconUrl = nrAd.iconUrl
            // Falls back to the icon when the main image URL is null or empty; for example,
            // imageUrl "" with a non-empty iconUrl uses the icon.
            val image: String? = nrAd.imageUrl?.takeIf { it.isNotEmpty() } ?: iconUrl
            // With neither a main image nor an icon the response is dropped.
            if (image.isNullOrEmpty()) {
                return null
            }
            val advertData = AdvertData()
            advertData.img = image
            advertData.desc = nrAd.title
            advertData.title = nrAd.desc // 百度的desc作为标题显示

            // adActionType为2时为应用下载类广告
            advertData.isApk = nrAd.adActionType == 2

            return BaiduNativeAd().also { baiduAd ->
                baiduAd.data = advertData
                baiduAd.iconUrl = iconUrl
                baiduAd.umengKey = umKey
                baiduAd.expireTime = expireTime
                // The receipt time is stamped when the wrapper is built, not when the SDK
                // delivered the response.
                baiduAd.recvTime = System.currentTimeMillis()
                baiduAd.adSourceType = 2
                baiduAd.placeId = placeId
                baiduAd.extraSensorsData = extraSensorsData
                baiduAd.response = nrAd
                baiduAd.adWidth = nrAd.mainPicWidth
                baiduAd.adHeight = nrAd.mainPicHeight

                // The image download is started only when the caller asks for preloading, and
                // nothing here waits for it to finish.
                if (preloadImage) {
                    AdImageManager.getInstance().downloadImage(baiduAd.fullImg)
                }
            }
        }
    }

    /**
     * Runs from the SDK's exposure callback. It always marks the ad as showing, sets isShow only
     * once, and calls recordShow only while isExposured is still false, so repeated exposure
     * callbacks do not record again through this path.
     */
    private fun handleExposure(context: Context) {
        Logger4.logInfo(TAG, "handleExposure isExposured: ${isExposured()}")
        setShowing(true)
        if (!isShow) {
            setShow(true)
        }
        if (!isExposured) {
            recordShow(context)
        }
    }

    fun registerViewForInteraction(
        view: View,
        clickViews: List<View?>? = null,
        creativeViews: List<View?>? = null,
    ) {
        // Registration happens only for a Baidu response that has not yet been shown; once
        // handleExposure sets isShow, later calls only log.
        if (response is NativeResponse && !isShow) {
            Logger4.logInfo(TAG, "begin registerViewForInteraction isShow: $isShow")
            (response as NativeResponse).registerViewForInteraction(
                view,
                clickViews,
                creativeViews,
                object : NativeResponse.AdInteractionListener {
                    override fun onADExposed() {
                        Logger4.logInfo(TAG, "onADExposed Event")
                        val event = "expose baidu ad"
                        AdClickUtils.priceCallback(event)
                        // The exposure is handled with the application context from GlobalConfig,
                        // not the registered view's context.
                        handleExposure(GlobalConfig.getInstance().context)
                    }

                    override fun onADExposureFailed(reason: Int) {
                        Logger4.logInfo(TAG, "onADExposureFailed Event reason:$reason")
                    }

                    override fun onADStatusChanged() {
                        Logger4.logInfo(TAG, "onADStatusChanged Event")
                    }

                    override fun onAdClick() {
                        Logger4.logInfo(TAG, "onAdClick Event")
                        AdClickUtils.priceCallback("click baidu ad")
                        // Sets the shared AdClickManager flag, then records the click against the
                        // view that was registered.
                        AdClickManager.getInstance().isAdClicked = true
                        this@BaiduNativeAd.addSensorsCountDownTime()
                        this@BaiduNativeAd.recordClick(view)
                    }

                    override fun onAdUnionClick() {
                        Logger4.logInfo(TAG, "onAdUnionClick Event")
                    }
                }
            )
            Logger4.logInfo(TAG, "end registerViewForInteraction isShow: $isShow")

        } else {
            Logger4.logInfo(TAG, "DON'T registerViewForInteraction isShow: $isShow")
        }
    }

    override fun onAdClick(adView: View?) {
        // 百度的点击事件在 response.registerViewForInteraction 回调中
        Logger4.logDebug(TAG, "handleClick")
    }

    override fun onAdExposured(adView: View?) {
        // 百度原生sdk的曝光回调在registerViewForInteraction中
        Logger4.logDebug(TAG, "onAdExposured")
    }
}
