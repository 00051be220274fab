/*
 * Returns one of two configured probabilities, chosen by comparing a chapter count with a
 * threshold.
 */
package com.talvavan.rewardnews.sdk.model

import java.io.Serializable

/**
 * 加载章节差异化概率
 */
class BookReadBean(
    private val chapter: Int, // 阈值
    private val before: Int, // 未达到章节概率
    private val after: Int, // 大于等于章节概率
) : Serializable {

    /**
     * 根据阅读章节计算概率
     */
    fun getProbability(readChapter: Int): Int {
        // The threshold chapter itself counts as reached: with chapter 10, a reading of 9 returns
        // before and 10 returns after.
        if (readChapter < chapter) {
            return before
        } else {
            return after
        }
    }

    companion object {
        @JvmStatic
        private val serialVersionUID: Long = -2421130L
    }
}
