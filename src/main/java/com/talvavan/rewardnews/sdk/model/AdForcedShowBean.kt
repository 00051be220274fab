/*
 * Plain serializable holder for the forced ad display settings; only totalIncome is private, so
 * callers read it through an explicit getter.
 */
package com.talvavan.rewardnews.sdk.model

import java.io.Serializable

/**
 * 强制展示广告
 */
class AdForcedShowBean(
    private val totalIncome: Int, // 累计获得金币
    val exposureRate: Int, // 强制展示概率
    val minute: Int, // 阅读时长,分钟
    val goldCoin: Int, // 强制展示金币
    val rewardCopy: String?, // 文案
) : Serializable {

    fun getTotalIncome(): Int {
        return totalIncome
    }

    companion object {
        @JvmStatic
        private val serialVersionUID: Long = -12L
    }
}
