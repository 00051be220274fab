/*
 * Holds the activity copy settings as strings. It picks the click copy for the listen or read
 * scene and turns the numeric string fields into Int by calling CopyUtil.parseInt each time a
 * getter runs.
 */
package com.talvavan.rewardnews.sdk.model

import com.ixlefen.CopyUtil
import java.io.Serializable

/**
 * 活动文案版本配置
 */
class ActiveConfigBean(
    private val readClickCopy: String?, // 点击阅读文案时间+金币
    private val voiceClickCopy: String?, // 点击听书文案时间+金币
    val viewCopy: String?,
    val rewardCopy: String?,
    private val view: String?, // 免广告观看时长
    private val rewardViewTask: String?,
    private val gold: String?, // 奖励金币
) : Serializable {

    /**
     * @param listenScene 是否是听书场景
     */
    fun getClickCopywriting(listenScene: Boolean): String? {
        // True returns the listen copy and false the read copy, with no fallback to the other when
        // the chosen one is null.
        return if (listenScene) {
            voiceClickCopy
        } else {
            readClickCopy
        }
    }

    fun getViewSecond(): Int {
        return CopyUtil.parseInt(view)
    }

    fun getRewardTime(): Int {
        return CopyUtil.parseInt(rewardViewTask)
    }

    fun getRewardGold(): Int {
        return CopyUtil.parseInt(gold)
    }

    companion object {
        @JvmStatic
        private val serialVersionUID: Long = -8L
    }
}
