package com.android.zhuishushenqi.module.advert.toutiao

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdManager

/**
 * Hands the Pangle SDK's ad manager for an app id to the loaders; a manager that cannot be had
 * is handed on as null, which the loaders report as a failed request.
 */
class TouTiaoAdAgent private constructor() {

    fun getTTInstance(context: Context, appId: String?, callback: (TTAdManager?) -> Unit) {
        val manager = try {
            TTAdManagerHolder.getInstance(context, appId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        callback(manager)
    }

    companion object {
        @get:JvmName("lazyInstance0")
        private val instance: TouTiaoAdAgent by lazy { TouTiaoAdAgent() }

        fun getInstance(): TouTiaoAdAgent = instance
    }
}
