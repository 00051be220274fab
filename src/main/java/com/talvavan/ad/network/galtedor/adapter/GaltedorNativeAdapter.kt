/*
 * Reads the app and unit ids from the mediation server extras and starts the Galtedor SDK if its
 * init has not finished. It then requests, on the main thread, one native ad that is as wide as
 * the screen with a 16:9 height. The listener wraps the first returned ad data in a
 * GalteDorNativeAd of the same size and hands it to the mediation load listener. Errors, an empty
 * result and no fill each report a load error. unitId is set in loadCustomNetworkAd before
 * loadNativeAd reads it, so loadNativeAd relies on that call having run first.
 */
package com.talvavan.ad.network.galtedor.adapter

import android.content.Context
import com.anythink.core.api.ATInitMediation
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter
import com.galtedor.adsdk.GaltedorSDK
import com.galtedor.adsdk.nativ.NativeAd
import com.galtedor.adsdk.nativ.NativeAdData
import com.ixlefen.AdSdkInitializer
import com.ixlefen.GalteDorNativeAd
import com.ixlefen.ScreenUtils
import com.ixlefen.log
import com.ixlefen.toPlacementId

/**
 * Bridges one Galtedor native ad into the mediation native slot, built at full screen width.
 */
class GaltedorNativeAdapter : CustomNativeAdapter() {
    @JvmField
    var nativeAd: NativeAd? = null
    @JvmField
    var appId:String=""
    /**
     * Filled from the "unitid" server extra on each load and read by loadNativeAd and
     * getNetworkPlacementId.
     */
    @JvmField
    var unitId:String=""

    override fun destory() {
        nativeAd=null
    }

    override fun getNetworkPlacementId(): String {
        return unitId.toPlacementId()
    }

    override fun getNetworkSDKVersion(): String {
        return GaltedorSDK.getVersion()
    }

    override fun loadCustomNetworkAd(
        context: Context,
        serverExtras: Map<String, Any>,
        localExtras: Map<String, Any>
    ) {
        log(msg = "start load")
        appId=ATInitMediation.getStringFromMap(serverExtras, "appid")
        unitId=ATInitMediation.getStringFromMap(serverExtras, "unitid")

        val instance = GaltedorSDK.getInstance()
        // Init runs only when the SDK reports it is not finished, and it uses the appId from this
        // request.
        if (!instance.isInitFinish) {
            AdSdkInitializer.init(context, appId)
        }
        postOnMainThread {
            // The ad and its wrapper get the application context, not the context passed in.
            loadNativeAd(context.applicationContext, localExtras)
        }
    }
    fun loadNativeAd(context: Context, localExtras: Map<String, Any>) {
        val screenWidth = ScreenUtils.getScreenWidth(context)
        // 16:9 ad area based on the screen width
        val height = screenWidth * 9 / 16
        val ad = NativeAd(
            context,
            unitId,
            ScreenUtils.getScreenWidth(context),
            height,
            1,
            object : NativeAd.NativeAdListener {
                override fun onADError(code: Int) {
                    log(msg = "load ad error $code")
                    mLoadListener?.onAdLoadError("", "load ad error $code")
                }

                override fun onADLoaded(list: MutableList<NativeAdData>?) {
                    // Only the first entry is used, and a null or empty list falls through to the
                    // run block below.
                    list?.takeIf { it.isNotEmpty() }?.first()?.let {
                        log(msg = "load ad success")
                        // The wrapper gets the same width and height as the request, so its view
                        // matches the requested area.
                        val pp = GalteDorNativeAd(context, it, screenWidth, height)
                        mLoadListener.onAdCacheLoaded(pp)
                    } ?: run {
                        mLoadListener?.onAdLoadError("", "load ad empty")
                    }
                }

                override fun onNoAD() {
                    log(msg = "load ad empty")
                    mLoadListener?.onAdLoadError("", "load ad empty")
                }
            })
        // The ad starts muted with the mute control hidden, and both are set before loadAd.
        ad.setMute(true)
        ad.setMuteVisible(false)
        ad.loadAd()
    }

    override fun getNetworkName(): String {
        return "Galtedor"
    }

}
