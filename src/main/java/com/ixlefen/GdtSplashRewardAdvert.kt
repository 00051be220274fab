/*
 * Splash ad that adds a reward flow to GdtSplashAd. When the SDK hands over the ad through
 * bindSplashAd, the object keeps it, attaches server-side verification options carrying the user
 * id and registers itself as the reward listener. The reward callback then marks the reward in
 * SplashAdvertReward. The load and dismiss callbacks log after the base handling, and the
 * companion chooses between this class and the plain base class.
 */
package com.ixlefen

import android.os.Build
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions
import com.qq.e.ads.splash.SplashAD
import com.qq.e.comm.listeners.ADRewardListener
import com.qq.e.comm.managers.status.SDKStatus

class GdtSplashRewardAdvert : GdtSplashAd(), ADRewardListener {
    var splashAd: SplashAD? = null
    override fun bindSplashAd(ad: SplashAD?) {
        // A null ad is ignored, so splashAd stays unchanged and no reward listener is registered.
        if (ad == null) {
            return
        }
        splashAd = ad
        val userId: String = AccountManager.getUserId()
        val options = ServerSideVerificationOptions.Builder()
            .setCustomData("")
            .setUserId(userId)
            .build()
        ad.setServerSideVerificationOptions(options)
        ad.setRewardListener(this)
        Logger2.error(
            "GdtSplashAdvert-Reward",
            "设置服务端校验需要透传的参数和奖励监听 customData=, userId=$userId"
        )
    }

    fun logDebugInfo() {
        val config = GlobalConfig.getInstance()
        // Runs only in debug builds. It prints the ad's extra info when present, then the
        // position, app, device, OS and SDK version identifiers on one line.
        if (config.isDebug) {
            val ldInfo = splashAd?.extraInfo
            ldInfo?.let {
                Logger2.error("GdtSplashAdvert-Reward", "开屏广告getExtraInfo=$it")
            }
            val posid = posId
            Logger2.error(
                "GdtSplashAdvert-Reward",
                "开屏广告{pos_id=" + posid + ", app_id=" + appId + ", android_id=" + AccountManager.getAndroidId() +
                        ", android_os=" + Build.VERSION.RELEASE + ", gdt_sdk_version=" + SDKStatus.getIntegrationSDKVersion() + "}"
            )
        }
    }
    override fun onADDismissed() {
        super.onADDismissed()
        Logger2.error("GdtSplashAdvert-Reward", "开屏广告关闭[onADDismissed]")
    }

    override fun onADLoaded(l: Long) {
        super.onADLoaded(l)
        Logger2.error("GdtSplashAdvert-Reward", "广告加载成功[onADLoaded]")
        logDebugInfo()
    }

    override fun onReward(map: Map<String, Any>?) {
        Logger2.error("GdtSplashAdvert-Reward", "开屏广告激励回调[onReward]")
        val config = GlobalConfig.getInstance()
        if (config.isDebug && map != null) {
            Logger2.error("GdtSplashAdvert-Reward", "onReward $map")
        }
        // This is the only place here that records the reward. A null map still counts as a
        // reward; the map itself is only logged in debug.
        SplashAdvertReward.markRewardReceived()
    }

    override val adSourceType: Int
        get() = 58

    companion object {
        @JvmStatic
        fun createAdvert(useReward: Boolean): GdtSplashAd {
            return create(useReward)
        }

        @JvmStatic
        fun create(useReward: Boolean): GdtSplashAd {
            // With useReward false the plain base ad is returned, so no verification options or
            // reward listener are set.
            return if (useReward) GdtSplashRewardAdvert() else GdtSplashAd()
        }
    }
}
