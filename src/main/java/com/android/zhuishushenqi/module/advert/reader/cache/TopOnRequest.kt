/*
 * Loads one native ad through the TopOn (AnyThink) SDK and reports it to a NativeAdEventListener,
 * updating the inherited mState. startAsyncReq applies SDK privacy and log settings, creates a
 * fresh ATNative whose callbacks inspect the loaded ad, then requests it unless the SDK reports a
 * load already running. The ATNative is registered with AdExtraHelper just before makeAdRequest
 * and removed again in both the success and failure callbacks.
 */
package com.android.zhuishushenqi.module.advert.reader.cache

import android.content.Context

import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.core.api.IATThirdPartyMaterial
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.ixlefen.AdExtraHelper
import com.ixlefen.DensityUtil2
import com.ixlefen.GlobalConfig

class TopOnRequest : AsyncAdRequest() {

    /**
     * Replaced on every startAsyncReq, and the callbacks read this field instead of a local, so
     * they see whichever instance was assigned last.
     */
    private lateinit var mATNative: ATNative

    override fun startAsyncReq(
        context: Context,
        appId: String,
        posId: String,
        listener: NativeAdEventListener
    ) {
        ATSDK.deniedUploadDeviceInfo("it_src")
        var isDebug = GlobalConfig.getInstance().isDebug
        ATSDK.setNetworkLogDebug(isDebug)
        AdExtraHelper.updatePersonalizedAdStatus()
        mATNative =
            ATNative(context.applicationContext, posId, object : ATNativeNetworkListener {
                override fun onNativeAdLoadFail(adError: AdError?) {
                    mState = State.ERROR
                    AdExtraHelper.removeNativeAd(mATNative)
                    if (null != adError) {
                        // The SDK error code is converted to Int and passed with the full error
                        // text, and a null AdError falls back to code -1.
                        listener.onNativeAdError(adError.code.toInt(), adError.fullErrorInfo)
                    } else {
                        listener.onNativeAdError(-1, "请求TopOn广告失败")
                    }
                }

                override fun onNativeAdLoaded() {
                    AdExtraHelper.removeNativeAd(mATNative)
                    val nativeAd: NativeAd? = mATNative.nativeAd
                    if (null == nativeAd) {
                        mState = State.NO_AD
                        listener.onNativeAdError(404, "无TopOn广告返回$posId")
                    } else {
                        val adMaterial: IATThirdPartyMaterial? = nativeAd.adMaterial
                        // Only material that is present and fails checkAdValid is rejected as
                        // sensitive, and a null adMaterial is delivered as SUCCESS with no check.
                        // Title and description go through safeText for the check but are reported
                        // raw.
                        if (null != adMaterial && !checkAdValid(
                                DensityUtil2.safeText(adMaterial.title),
                                DensityUtil2.safeText(adMaterial.descriptionText)
                            )
                        ) {
                            mState = State.NO_AD
                            listener.onSensitiveAdReceived("T|${adMaterial.title}|${adMaterial.descriptionText}")
                        } else {
                            mState = State.SUCCESS
                            listener.onNativeAdLoad(nativeAd)
                        }
                    }
                }
            })
        // If a load is already in progress for this placement, the call ends with code 2 before
        // mState, onNativeAdRequest or AdExtraHelper registration are touched, so no matching
        // removeNativeAd is needed.
        val info = mATNative.checkAdStatus()
        if (null != info && info.isLoading) {
            listener.onNativeAdError(2, "TopOn广告正在请求中")
            return
        }
        mState = State.LOADING
        listener.onNativeAdRequest()
        AdExtraHelper.addNativeAd(mATNative)
        val localMap: MutableMap<String, Any> = HashMap()
        localMap["key_height"] = -1
        localMap["key_width"] = -1
        mATNative.setLocalExtra(localMap)
        mATNative.makeAdRequest()
    }

}
