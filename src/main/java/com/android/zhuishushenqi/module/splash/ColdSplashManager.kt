/*
 * Decides whether a cold-start splash ad may be shown, using a one-shot cold-launch flag and two
 * configured limits, one for VIP users and one for the rest. markColdLaunch raises the flag, and
 * needShowColdSplashAd consumes it atomically and only then consults a limit; every call without a
 * pending cold launch returns true.
 */
package com.android.zhuishushenqi.module.splash

import com.ixlefen.AccountManager
import com.ixlefen.GlobalConfig
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object ColdSplashManager {

    //冷启动标志
    private val coldLaunchFlag = AtomicBoolean(false)

    //广告次数
    private val coldSplashAdLimit: AtomicInteger by lazy {
        // Starts at -1 until updateConfig runs, and only exactly 0 blocks the ad: after
        // updateConfig(0, 2), a cold launch shows it to VIP users but not to others.
        AtomicInteger(-1)
    }

    //VIP用户广告次数
    private val vipColdSplashAdLimit: AtomicInteger by lazy {
        AtomicInteger(-1)
    }

    /**
     * 消费冷启动的标志
     */
    fun consumeColdLaunch(): Boolean {
        return coldLaunchFlag.compareAndSet(true, false)
    }

    /**
     * 是否应该展示冷启动
     */
    @Synchronized
    fun needShowColdSplashAd(): Boolean {
        val coldLaunch = consumeColdLaunch()
        println("sam--needShowColdSplashAd:$coldLaunch  ${coldSplashAdLimit.get()} ${vipColdSplashAdLimit.get()}")
        return if (coldLaunch) {
            canShowColdSplash()
        } else {
            true
        }
    }

    fun canShowColdSplash(): Boolean {
        return if (AccountManager.isVip(GlobalConfig.getInstance().context)) {
            vipColdSplashAdLimit.get() != 0
        } else {
            coldSplashAdLimit.get() != 0
        }
    }

    /**
     * 标记为冷启动
     */
    @Synchronized
    fun markColdLaunch() {
        coldLaunchFlag.set(true)
        println("sam--setColdLaunch")
    }


    /**
     * 更新配置 冷启动广告数 vip冷启动广告数
     */
    @Synchronized
    fun updateConfig(coldLimit: Int, vipColdLimit: Int) {
        coldSplashAdLimit.set(coldLimit)
        vipColdSplashAdLimit.set(vipColdLimit)
        println("sam--updateConfig:$coldLimit $vipColdLimit")
    }
}
