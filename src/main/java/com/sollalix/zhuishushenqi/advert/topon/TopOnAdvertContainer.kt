/*
 * Loads one TopOn (AnyThink) native ad per call, reports each stage through AdStatHelper and hands
 * the result to listeners over EventBus. loadTopOnAd creates a new TopOnNativeAd, which stores
 * position and sensor data, builds an ATNative request and starts it unless the SDK says one is
 * already loading. On success the ad is either rejected by BaseAdvertContainer.isAdAllowed, or
 * filled into AdvertData and posted. The view layer then calls bindAdView, after which impression
 * and click callbacks report codes 1 and 2. pauseAd, resumeAd and destroyAd pass straight to the
 * loaded NativeAd and do nothing before it exists.
 */
package com.sollalix.zhuishushenqi.advert.topon

import android.content.Context
import com.android.zhuishushenqi.module.advert.topon.TopOnNativeAdRender
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.core.api.IATThirdPartyMaterial
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.sollalix.zhuishushenqi.model.AdvertData
import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert
import com.ixlefen.AdExtraHelper
import com.ixlefen.AdEventTracker
import com.ixlefen.AdStatHelper
import com.ixlefen.AdvertBundle
import com.ixlefen.BaseAdvertContainer
import com.ixlefen.AdvertEntry
import com.ixlefen.EventBus
import com.ixlefen.GlobalConfig
import com.ixlefen.Logger2

class TopOnAdvertContainer : BaseAdvertContainer() {
    /**
     * Returns silently when the id is null or empty or the context is null. Each call makes a new
     * TopOnNativeAd, so calls share no request object.
     */
    fun loadTopOnAd(context: Context?, position: String?, adType: String?, advertShowId: String?) {
        if (advertShowId.isNullOrEmpty() || context == null) {
            return
        }
        TopOnNativeAd().loadAd(context, advertShowId, position, extraSensorsData, useBundle)
    }

    class TopOnNativeAd : BaseAdvert(), ATNativeEventListener {
        /**
         * Set in loadAd; AdExtraHelper holds it from the start of the request until either load
         * callback removes it.
         */
        private var mATNativeReq: ATNative? = null
        /**
         * Stays null until a successful load, so bindAdView, pauseAd, resumeAd and destroyAd do
         * nothing before then.
         */
        private var mNativeAd: NativeAd? = null

        override fun getPlaceId(): String? {
            return advertShowId
        }

        override fun getAdSourceType(): Int {
            return 56
        }

        /**
         * Reports progress codes with the sensor data unchanged: 5 after the request is sent and 6
         * once an ad arrives.
         */
        private fun reportStatus(code: Int) {
            AdStatHelper.reportFailure(this, code, extraSensorsData)
        }

        /**
         * Adds the error code and message to the sensor data before reporting; it is used with 7
         * for an empty result and 8 for a failed load.
         */
        private fun reportError(code: Int, errorCodeCode: String, errorCodeMsg: String) {
            AdStatHelper.reportFailure(this, code, AdEventTracker.putErrorInfo(extraSensorsData, errorCodeCode, errorCodeMsg))
        }

        fun bindAdView(aTNativeAdView: ATNativeAdView, adRenderer: TopOnNativeAdRender) {
            // The event listener is attached here, so impression and click callbacks only arrive
            // after binding. A render exception is only printed, which leaves the view unfilled
            // without crashing.
            if (mNativeAd != null) {
                try {
                    mNativeAd!!.setNativeEventListener(this)
                    adRenderer.renderAd(aTNativeAdView, mNativeAd!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun fillAdvertData(ad: NativeAd?) {
            // Always starts from a fresh AdvertData, so a null ad leaves empty data instead of
            // stale fields.
            super.setData(AdvertData())
            if (ad != null) {
                super.getData()!!.isApk = ad.adInteractionType == 1
                val adMaterial = ad.adMaterial
                super.getData()!!.title = adMaterial?.title
                super.getData()!!.desc = adMaterial?.descriptionText
                super.getData()!!.adDesc = super.getData()!!.desc
                super.getData()!!.img = adMaterial?.iconImageUrl
            }
        }

        fun destroyAd() {
            mNativeAd?.destory()
        }

        fun pauseAd() {
            mNativeAd?.onPause()
        }

        fun resumeAd() {
            mNativeAd?.onResume()
        }

        fun loadAd(context: Context, advertShowId: String?, position: String?, extraSensorsData: Map<String, Any>?, useBundle: Boolean) {
            // These are set first because the listener callbacks and every report call read
            // position and extraSensorsData.
            this.position = position
            setAdvertShowId(advertShowId)
            this.extraSensorsData = extraSensorsData
            AdExtraHelper.updatePersonalizedAdStatus()
            AdExtraHelper.initChannels()
            mATNativeReq = ATNative(context, advertShowId, object : ATNativeNetworkListener {
                override fun onNativeAdLoaded() {
                    Logger2.info(TAG, "onNativeAdLoaded position:$position")
                    // Removing the request on both outcomes pairs with addNativeAd below.
                    AdExtraHelper.removeNativeAd(mATNativeReq)
                    mNativeAd = mATNativeReq?.nativeAd
                    super@TopOnNativeAd.response = mNativeAd
                    if (mNativeAd != null) {
                        reportStatus(6)
                        val adMaterial: IATThirdPartyMaterial? = mNativeAd?.adMaterial
                        // A null material skips the content check and goes on to fillAdvertData.
                        // Rejected material gets a -2 show report with "T|title|desc". In bundle
                        // mode a bundle holding a null ad is posted so the waiter still gets an
                        // answer; otherwise nothing is posted.
                        if (adMaterial != null && !BaseAdvertContainer.isAdAllowed(adMaterial.title, adMaterial.descriptionText)) {
                            AdEventTracker.reportAdShowSimple(-2, adType, "T|" + adMaterial.title + "|" + adMaterial.descriptionText)
                            if (useBundle) {
                                EventBus.store.post(AdvertBundle(null, position))
                            }
                        } else {
                            fillAdvertData(mNativeAd)
                            // useBundle chooses the event type: AdvertBundle or AdvertEntry, each
                            // carrying this object and the position.
                            if (useBundle) {
                                EventBus.store.post(AdvertBundle(this@TopOnNativeAd, position))
                            } else {
                                EventBus.store.post(AdvertEntry(position, this@TopOnNativeAd))
                            }
                        }
                    } else {
                        reportError(7, "-1", "No Ad Data")
                    }
                }

                override fun onNativeAdLoadFail(adError: AdError?) {
                    Logger2.info(TAG, "onNativeAdLoadFail position:" + position + ", msg:" + adError?.fullErrorInfo)
                    AdExtraHelper.removeNativeAd(mATNativeReq)
                    // A null error falls back to code "-2" and a generic message.
                    reportError(8, adError?.code ?: "-2", adError?.fullErrorInfo ?: "TopOn load native ad fail")
                }
            })
            if (mATNativeReq != null) {
                val globalConfig: GlobalConfig = GlobalConfig.getInstance()
                ATSDK.setNetworkLogDebug(globalConfig.isDebug())
                val atAdStatusInfo = mATNativeReq!!.checkAdStatus()
                // When the SDK reports loading, no new request is sent and status 5 is not
                // reported.
                if (atAdStatusInfo != null && atAdStatusInfo.isLoading) {
                    Logger2.info(TAG, "$position loading ad")
                } else {
                    Logger2.info(TAG, "$position start load")
                    AdExtraHelper.addNativeAd(mATNativeReq)
                    val localExtra: MutableMap<String, Any> = HashMap()
                    localExtra["key_width"] = -1
                    localExtra["key_height"] = -1
                    // The local extras are set before makeAdRequest so they apply to this request.
                    mATNativeReq?.let {
                        it.setLocalExtra(localExtra)
                        it.makeAdRequest()
                        reportStatus(5)
                    }

                }
            }
        }

        override fun onAdImpressed(aTNativeAdView: ATNativeAdView?, aTAdInfo: ATAdInfo?) {
            Logger2.info(TAG, "onAdImpressed isShow:" + isShow + ", networkFirmId:" + aTAdInfo?.getNetworkFirmId() + ", position:" + position)
            // Only the first impression is reported, with code 1; later ones are only logged.
            if (!isShow) {
                isShow = true
                AdStatHelper.reportFailure(this, 1, AdExtraHelper.withAdInfo(extraSensorsData, aTAdInfo))
            }
        }

        override fun onAdClicked(aTNativeAdView: ATNativeAdView?, aTAdInfo: ATAdInfo?) {
            Logger2.info(TAG, "onAdClicked, networkFirmId:" + aTAdInfo?.getNetworkFirmId() + ", position:" + position)
            // Every click is reported with code 2; unlike impressions, clicks are not
            // deduplicated.
            AdStatHelper.reportFailure(this, 2, AdExtraHelper.withAdInfo(extraSensorsData, aTAdInfo))
        }

        override fun onAdVideoStart(aTNativeAdView: ATNativeAdView?) {
            // Video events are only logged and reported nowhere.
            Logger2.info(TAG, "onAdVideoStart")
        }

        override fun onAdVideoEnd(aTNativeAdView: ATNativeAdView?) {
            Logger2.info(TAG, "onAdVideoEnd")
        }

        override fun onAdVideoProgress(aTNativeAdView: ATNativeAdView?, i: Int) {
            Logger2.info(TAG, "onAdVideoProgress progress:$i")
        }

        companion object {
            const val TAG = "anythink_native"
        }

    }
}
