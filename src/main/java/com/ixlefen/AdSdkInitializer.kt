package com.ixlefen

import android.app.Activity
import android.app.Application
import android.content.Context

import com.galtedor.adsdk.GaltedorAdConfig
import com.galtedor.adsdk.GaltedorSDK

import kotlin.jvm.JvmStatic

/**
 * 广告SDK初始化服务
 */
object AdSdkInitializer {
    @JvmStatic
    fun init(context: Context, appId: String) {
        // Debug logging stays off and download toasts are shown; the device OAID comes from the
        // account layer.
        val adConfig = GaltedorAdConfig().apply {
            this.appId = appId
            debug = false
            showDownloadToast = true
            oaid = AccountManager.getOaid(context)
        }
        // Only an Application or an Activity's application can be used; any other Context leaves
        // the SDK uninitialized without error.
        val application = context as? Application ?: (context as? Activity)?.application
        application?.let { GaltedorSDK.getInstance().init(it, adConfig) }
    }
}
