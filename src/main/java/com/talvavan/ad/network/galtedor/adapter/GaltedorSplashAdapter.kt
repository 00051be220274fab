/*
 * Bridges a Galtedor splash ad into the mediation splash slot. On the main thread it reads the app
 * id, starts the SDK if needed, then creates a SplashAd with itself as listener and loads it
 * without showing it. The SDK callbacks update adLoaded and pass load outcomes to mLoadListener
 * and show, click and dismiss events to mImpressionListener. show displays the ad only after
 * onADLoaded has set adLoaded.
 */
package com.talvavan.ad.network.galtedor.adapter

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.anythink.core.api.ATInitMediation
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter
import com.galtedor.adsdk.GaltedorSDK
import com.galtedor.adsdk.splash.SplashAd
import com.ixlefen.AdSdkInitializer
import com.ixlefen.log
import com.ixlefen.toPlacementId

class GaltedorSplashAdapter : CustomSplashAdapter(), SplashAd.SplashAdListener {
    @JvmField
    var splashAd: SplashAd? = null
    @JvmField
    var appId:String=""
    @JvmField
    var unitId:String?=null
    /**
     * Set true in onADLoaded and false in onNoAD; isAdReady and show both read it.
     */
    @JvmField
    var adLoaded=false
    override fun destory() {
        splashAd?.destroy()
        splashAd=null
    }

    override fun getNetworkPlacementId(): String {
        return unitId.toPlacementId()
    }

    override fun getNetworkSDKVersion(): String {
        return GaltedorSDK.getVersion()
    }

    override fun isAdReady(): Boolean {
        return adLoaded
    }

    override fun loadCustomNetworkAd(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any?>
    ) {
        // Reading extras, init and SplashAd creation all happen inside the posted block on the
        // main thread.
        postOnMainThread {
            appId=ATInitMediation.getStringFromMap(serverExtra, "appid")
            val instance = GaltedorSDK.getInstance()
            if (!instance.isInitFinish) {
                AdSdkInitializer.init(context, appId)
            }
            loadSplashAd(context, serverExtra)
        }
    }
    fun loadSplashAd(context: Context, serverExtra: Map<String, Any>) {
        log(msg = "start load")
        // unitId stays null until a load starts, so getNetworkPlacementId reflects it only
        // afterwards.
        unitId=ATInitMediation.getStringFromMap(serverExtra, "unitid")
        splashAd = SplashAd(context, unitId, this)
        splashAd?.loadAdOnly()
    }


    override fun getNetworkName(): String {
        return "Galtedor"
    }

    override fun onADClicked() {
        mImpressionListener?.onSplashAdClicked()
    }

    override fun onADDismissed() {
        mImpressionListener?.onSplashAdDismiss()
    }

    override fun onADError(code: Int) {
        log(msg = "load failure $code")
        // The numeric code becomes the error code string, so code 5 is reported as "5".
        mLoadListener?.onAdLoadError("$code", "load failure")
    }

    override fun onADLoaded(expireTimestamp: Long) {
        log(msg = "load success")
        // The flag is set before the listener is notified, so isAdReady already returns true when
        // mediation reacts.
        adLoaded=true
        mLoadListener?.onAdCacheLoaded()
    }

    override fun onADPresent() {
        mImpressionListener?.onSplashAdShow()
    }

    override fun onADTick(timeLeft: Long) {
    }

    override fun onNoAD() {
        log(msg = "load empty")
        adLoaded=false
        // No fill has no SDK code, so the fixed code "-1" is reported.
        mLoadListener?.onAdLoadError("-1","load empty ad")
    }

    override fun show(activity: Activity, container: ViewGroup?) {
        log(msg = "show splash")
        // If no ad has loaded, show does nothing and no listener is called.
        if (isAdReady) {
            splashAd?.showAd(container)
        }
    }

}
