/*
 * Loads Baidu feed ads for a position and reports the first one that passes the sensitive-word
 * check. The SDK is set up with the app id and mState becomes LOADING. The feed listener then
 * moves the state to SUCCESS, NO_AD or ERROR as results arrive, and forwards each outcome to the
 * NativeAdEventListener.
 */
package com.android.zhuishushenqi.module.advert.reader.cache

import android.content.Context
import com.android.zhuishushenqi.module.advert.baidu.BaiduAgent
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse

class BaiDuRequest : AsyncAdRequest() {
    override fun startAsyncReq(
        context: Context,
        appId: String,
        posId: String,
        listener: NativeAdEventListener
    ) {
        BaiduAgent.setup(context, appId)
        mState = State.LOADING
        val adManager = BaiduNativeManager(context, posId)
        adManager.loadFeedAd(
            BaiduAgent.createDefaultRequestParameters(),
            object : BaiduNativeManager.FeedAdListener {
                override fun onNativeLoad(nativeResponses: MutableList<NativeResponse>?) {
                    // A null or empty list is routed through onNoAd, so it reaches the listener as
                    // error 404 with state NO_AD.
                    if (nativeResponses == null || nativeResponses.isEmpty()) {
                        mState = State.NO_AD
                        onNoAd(
                            ERR_SUCCESS_NO_DATA,
                            "无百度广告返回$posId"
                        )
                        return
                    }
                    var resp1: NativeResponse? = null
                    var respFailed: NativeResponse? = null
                    // The first valid ad wins, and once it is found the later entries are skipped.
                    // respFailed keeps the last sensitive ad seen before that point. For example,
                    // [sensitive A, valid B, sensitive C] gives resp1 = B and respFailed = A.
                    nativeResponses?.takeIf { it.isNotEmpty() }?.let { list ->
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
                        mState = State.NO_AD //NO_AD
                        //没有成功，但是存在失败的，上报失败的广告
                        respFailed?.let { resp ->
                            listener?.onSensitiveAdReceived("百|${resp.title}|${resp.desc}")
                        }
                            ?: run {
                                listener?.onNativeAdError(
                                    ERR_SUCCESS_NO_DATA,
                                    "无百度广告返回$posId"
                                )
                            }
                    }
                }

                override fun onNativeFail(code: Int, msg: String) {
                    // SDK failures pass on the SDK's own code and message unchanged.
                    mState = State.ERROR //ERROR
                    listener?.onNativeAdError(code, msg)
                }

                override fun onNoAd(code: Int, msg: String) {
                    mState = State.NO_AD //NO_AD
                    listener?.onNativeAdError(code, msg)
                }

                override fun onVideoDownloadSuccess() {}

                override fun onVideoDownloadFailed() {}

                override fun onLpClosed() {}
            })
    }

}
