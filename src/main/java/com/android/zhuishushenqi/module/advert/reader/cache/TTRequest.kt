/*
 * Requests one feed ad through the ByteDance open ad SDK and reports the result to a
 * NativeAdEventListener, keeping the inherited mState in step. startAsyncReq marks the request as
 * loading, gets the SDK instance asynchronously from TouTiaoAdAgent and passes a TTAdNative to
 * loadFeedAd, which builds the AdSlot and sorts the returned ads. Each outcome inside the feed
 * callback sets mState before it calls the listener.
 */
package com.android.zhuishushenqi.module.advert.reader.cache

import android.content.Context

import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoAdAgent
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

class TTRequest : AsyncAdRequest() {

    /**
     * @param adCount 请求广告数量
     */
    private fun createAdSlot(adCount: Int, codeId: String): AdSlot {
        // Only one slot shape is built, a 640x320 accepted image size with deep links enabled, and
        // loadFeedAd always asks for a count of 1.
        return AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(640, 320)
            .setSupportDeepLink(true)
            .setAdCount(adCount)
            .build()
    }

    private fun loadFeedAd(
        ttNativeAd: TTAdNative,
        codeId: String,
        listener: NativeAdEventListener?
    ) {
        // onNativeAdRequest fires only on this path, so a failure to create TTAdNative in
        // startAsyncReq reports an error with no request event before it.
        listener?.onNativeAdRequest()
        ttNativeAd.loadFeedAd(
            createAdSlot(1, codeId),
            object : TTAdNative.FeedAdListener {
                override fun onError(code: Int, msg: String?) {
                    mState = State.ERROR
                    listener?.onNativeAdError(code, msg)
                }

                override fun onFeedAdLoad(ttFeedAds: MutableList<TTFeedAd>?) {
                    // A null or empty list is reported as NO_AD with code 404, the same code used
                    // later when every entry is null.
                    if (ttFeedAds == null || ttFeedAds.isEmpty()) {
                        mState = State.NO_AD
                        listener?.onNativeAdError(404, "无穿山甲广告返回$codeId")
                    } else {
                        var validAd: TTFeedAd? = null
                        var invalidAd: TTFeedAd? = null
                        // Keeps the first non-null ad that passes checkAdValid and skips
                        // everything after it, while invalidAd holds the last rejected ad seen
                        // before that point. For [A rejected, B rejected], invalidAd ends as B.
                        // For [A rejected, C valid, D rejected], C is loaded and D is never
                        // checked.
                        for (ad in ttFeedAds) {
                            if (ad != null && validAd == null) {
                                val title = ad.title
                                val desc = ad.description
                                if (checkAdValid(title, desc)) {
                                    validAd = ad
                                } else {
                                    invalidAd = ad
                                }
                            }
                        }
                        if (null != validAd) {
                            mState = State.SUCCESS
                            listener?.onNativeAdLoad(validAd)
                        } else {
                            mState = State.NO_AD
                            // With no valid ad, a rejected one goes to onSensitiveAdReceived as a
                            // pipe-separated string of a prefix, its title and its description,
                            // not as an error.
                            if (null != invalidAd) {
                                listener?.onSensitiveAdReceived("穿|${invalidAd.title}|${invalidAd.description}")
                            } else {
                                listener?.onNativeAdError(404, "无穿山甲广告返回$codeId")
                            }
                        }
                    }
                }

            })
    }

    override fun startAsyncReq(
        context: Context,
        appId: String,
        posId: String,
        listener: NativeAdEventListener
    ) {
        mState = State.LOADING
        // mState is already LOADING during the asynchronous SDK lookup. A null instance or a null
        // TTAdNative ends with error code -1 naming the position id.
        TouTiaoAdAgent.getInstance().getTTInstance(context, appId) {
            val ttan: TTAdNative? = it?.createAdNative(context)
            if (ttan == null) {
                listener.onNativeAdError(-1, "请求穿山甲广告失败$posId")
            } else {
                loadFeedAd(ttan, posId, listener)
            }
        }
    }

}
