/*
 * Loads one unified native ad from the GDT SDK and reports it unless it trips the sensitive-word
 * check. The SDK is first set up with the app-wide context and mState becomes LOADING. The
 * listener is then told a request began, and loadData fires. The SDK callbacks set SUCCESS, NO_AD
 * or ERROR and forward the result.
 */
package com.android.zhuishushenqi.module.advert.reader.cache

import android.content.Context
import com.android.zhuishushenqi.module.advert.gdt.GDTAdHelper
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.ixlefen.GlobalConfig

class GdtRequest : AsyncAdRequest() {
    override fun startAsyncReq(
        context: Context,
        appId: String,
        posId: String,
        listener: NativeAdEventListener
    ) {
        GDTAdHelper.initSdk(GlobalConfig.getInstance().context, appId)
        mState = State.LOADING
        val adManager = NativeUnifiedAD(GlobalConfig.getInstance().context, posId,
            object : NativeADUnifiedListener {
                override fun onADLoaded(adList: MutableList<NativeUnifiedADData>?) {
                    // An empty or null result goes straight to the listener as 404 with state
                    // NO_AD.
                    if (adList.isNullOrEmpty()) {
                        mState = State.NO_AD //NO_AD
                        listener?.onNativeAdError(ERR_SUCCESS_NO_DATA, "无优量汇广告返回$posId")
                        return
                    }
                    var resp1: NativeUnifiedADData? = null
                    var respFailed: NativeUnifiedADData? = null
                    // Uses the same selection as the Baidu request: the first valid ad wins, and
                    // the last sensitive ad seen before it is kept as the fallback to report.
                    adList?.takeIf { it.isNotEmpty() }?.let { list ->
                        for (resp in list) {
                            resp?.let {
                                if (resp1 == null) {
                                    checkAdValid(it.title, it.desc).let { valid ->
                                        if (valid) resp1 = it else respFailed = it
                                    }
                                }
                            }
                        }
                    }
                    resp1?.let {
                        mState = State.SUCCESS
                        listener?.onNativeAdLoad(it) //SUCCESS
                    } ?: run {
                        // A result with only sensitive ads is reported with its title and
                        // description. A list of only nulls falls through to the 404 error.
                        mState = State.NO_AD //NO_AD
                        //没有成功，但是存在失败的，上报失败的广告
                        respFailed?.let { it1 ->
                            listener?.onSensitiveAdReceived("优|${it1.title}|${it1.desc}")
                        }
                            ?: run {
                                listener?.onNativeAdError(
                                    ERR_SUCCESS_NO_DATA,
                                    "无优量汇广告返回$posId"
                                )
                            }
                    }
                }

                // A load failure counts as ERROR, not NO_AD. A null AdError is reported as
                // ERR_AD_REQ_FAIL (-1).
                override fun onNoAD(error: AdError?) {
                    mState = State.ERROR //ERROR
                    error?.let {
                        listener?.onNativeAdError(it.errorCode, it.errorMsg)
                    } ?: run {
                        listener?.onNativeAdError(ERR_AD_REQ_FAIL, "请求优量汇广告失败$posId")
                    }
                }
            })
        // The request notice is sent before loadData runs, so it comes ahead of any load or error
        // callback that loadData triggers.
        listener.onNativeAdRequest()
        // Asks the SDK for a single ad.
        adManager.loadData(1)
    }
}
