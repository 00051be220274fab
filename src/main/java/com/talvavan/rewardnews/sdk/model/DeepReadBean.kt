/*
 * Returns one of two configured probabilities, chosen by comparing read seconds with a threshold
 * given in minutes.
 */
package com.talvavan.rewardnews.sdk.model

import java.io.Serializable

/**
 * 阅读时长差异化概率
 */
class DeepReadBean(
    private val minutes: Int, // 阈值
    private val before: Int, // 未达到分钟概率
    private val after: Int, // 大于等于分钟概率
) : Serializable {

    /**
     * 根据阅读时长计算概率
     */
    fun getProbability(readSeconds: Long): Int {
        // minutes * 60L is computed as a Long; with minutes 5, 299 seconds returns before and 300
        // returns after.
        if (readSeconds < minutes * 60L) {
            return before
        } else {
            return after
        }
    }

    companion object {
        @JvmStatic
        private val serialVersionUID: Long = -1L
    }
}
