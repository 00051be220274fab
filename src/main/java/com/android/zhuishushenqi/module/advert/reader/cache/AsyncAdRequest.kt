/*
 * Base class for one-shot native ad requests. Subclasses start an SDK load in startAsyncReq,
 * record progress in mState and report the outcome through NativeAdEventListener.
 */
package com.android.zhuishushenqi.module.advert.reader.cache

import android.content.Context

/**
 * 请求广告异步回调
 */
abstract class AsyncAdRequest {
    /** 请求状态*/
    internal var mState = State.INIT

    //请求异步回调函数
    interface NativeAdEventListener {
        fun onNativeAdLoad(adData: Any)

        fun onNativeAdError(error: Int, message: String?)
        fun onSensitiveAdReceived(adAbName: String?)

        //请求广告回调
        fun onNativeAdRequest()
    }

    /**请求广告逻辑*/
    abstract fun startAsyncReq(
        context: Context,
        appId: String,
        posId: String,
        listener: NativeAdEventListener
    )

    /** 请求的状态*/
    enum class State {
        // INIT holds until a load starts. The subclasses shown then set LOADING, followed by
        // SUCCESS, NO_AD or ERROR from the SDK callbacks.
        INIT, LOADING, TIMEOUT, NO_AD, SUCCESS, ERROR
    }
}
