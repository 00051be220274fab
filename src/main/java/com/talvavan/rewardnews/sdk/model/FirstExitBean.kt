/*
 * Converts the first-exit thresholds into the units callers use: loyalty minutes into seconds and
 * ad-free seconds into milliseconds.
 */
package com.talvavan.rewardnews.sdk.model

import java.io.Serializable

/**
 * 首次退出App差异化概率
 */
class FirstExitBean(
    private val loyaltyMinute: Int, // 忠实用户阈值 分钟
    private val noExitSecond: Int, // 免广告时长 秒
) : Serializable {

    fun getLoyalReadSeconds(): Long {
        // The product is a Long, so 30 minutes gives 1800 seconds.
        return loyaltyMinute * 60L
    }

    fun getNoExitMillis(): Long {
        return noExitSecond * 1000L
    }

    companion object {
        @JvmStatic
        private val serialVersionUID: Long = -4L
    }
}
