/*
 * Singleton that shows the ad SDK's open-or-install app dialog only if an ad click was recorded
 * within the last two minutes, and reports that dialog's display and button clicks to statistics.
 * recordAdClick must run first to set the click timestamp. checkAdAppInstall then stores the
 * dialog type the SDK returns in mCurrentPopupType, and both record methods read that field to
 * pick the style label. Types other than 1 or 2 record nothing.
 */
package com.android.zhuishushenqi.module.advert

import com.qq.e.ads.dfa.GDTAppDialogClickListener
import com.qq.e.comm.managers.GDTAdSdk
import com.ixlefen.Logger4
import com.ixlefen.StatisticsTracker
import kotlin.LazyThreadSafetyMode

class AdAppInstallManager private constructor() {

    // 1: 安装样式弹窗, 2: 激活样式弹窗
    var mCurrentPopupType = 0
    /**
     * Zero until recordAdClick runs, so before any click the elapsed time far exceeds the interval
     * and no dialog is shown.
     */
    var mLastAdClickTimeStamp: Long = 0

    companion object {
        const val TAG = "AdAppInstallManager"
        /**
         * 120 * 1000 ms, that is two minutes.
         */
        const val CHECK_INTERVAL_TIMESTAMP = 120 * 1000L
        /**
         * SYNCHRONIZED lazy creates a single instance even when first accessed from several
         * threads at once.
         */
        val instance: AdAppInstallManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdAppInstallManager()
        }
    }

    // 仅在最近一次广告点击后的检查间隔内弹出安装/激活弹窗
    fun checkAdAppInstall() {
        // Example: a click at t=1,000,000 ms allows the dialog up to t=1,119,999; at t=1,120,000
        // the difference equals the interval and the else branch only logs.
        if (System.currentTimeMillis() - mLastAdClickTimeStamp < CHECK_INTERVAL_TIMESTAMP) {
                // The SDK's return value becomes the popup type used by both tracking methods. The
                // click listener reads the field when the button is pressed, so it sees whatever
                // type is stored at that moment.
                mCurrentPopupType = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(
                    object : GDTAppDialogClickListener {
                        override fun onButtonClick(it: Int) {
                            Logger4.logDebug(
                                TAG,
                                "showOpenOrInstallAppDialog onButtonClick it=$it"
                            )
                            recordInstallAppPopupClickEvent(it)
                        }
                    })
            Logger4.logDebug(
                TAG,
                "showOpenOrInstallAppDialog onButtonClick result=$mCurrentPopupType"
            )
            recordInstallAppPopupShowEvent()
        } else {
            Logger4.logDebug(
                TAG,
                "showOpenOrInstallAppDialog timestamp not match"
            )
        }
    }

    fun recordAdClick() {
        Logger4.logDebug(TAG, "recordAdClick")
        mLastAdClickTimeStamp = System.currentTimeMillis()
    }

    fun recordInstallAppPopupClickEvent(clickType: Int) {
        when (mCurrentPopupType) {
            2 -> {
                // Button value 1 counts as the confirm action; any other value is recorded as
                // cancel.
                if (clickType == 1) {
                    StatisticsTracker.trackButtonClickLevels(null, "阅读页广告续激活续安装弹窗", "激活样式", "激活")
                } else {
                    StatisticsTracker.trackButtonClickLevels(null, "阅读页广告续激活续安装弹窗", "激活样式", "取消")
                }
            }
            1 -> {
                if (clickType == 1) {
                    StatisticsTracker.trackButtonClickLevels(null, "阅读页广告续激活续安装弹窗", "安装样式", "安装")
                } else {
                    StatisticsTracker.trackButtonClickLevels(null, "阅读页广告续激活续安装弹窗", "安装样式", "取消")
                }
            }
        }
    }

    fun recordInstallAppPopupShowEvent() {
        when (mCurrentPopupType) {
            2 -> StatisticsTracker.trackPageShowLevels(null, "阅读页广告续激活续安装弹窗", "激活样式")
            1 -> StatisticsTracker.trackPageShowLevels(null, "阅读页广告续激活续安装弹窗", "安装样式")
        }
    }
}
