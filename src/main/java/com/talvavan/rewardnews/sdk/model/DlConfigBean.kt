/*
 * Holds the download copy settings as strings. It picks the click copy for the listen or read
 * scene and turns download wait, reward minutes and gold into Int with CopyUtil.parseInt each time
 * a getter runs.
 */
package com.talvavan.rewardnews.sdk.model

import com.ixlefen.CopyUtil
import java.io.Serializable

/**
 * 下载文案版本配置
 */
class DlConfigBean(
    private val readClickCopy: String?, // 点击阅读文案时间+金币
    private val voiceClickCopy: String?, // 点击听书文案时间+金币
    val playCopy: String?,
    val installCopy: String?,
    val playFailCopy: String?,
    val installFailCopy: String?,
    val playSuccessCopy: String?,
    private val downloadSecond: String?, // 下载等待时间
    private val rewardMinute: String?, // 奖励时间 分钟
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

    fun getDownloadSecond(): Int {
        return CopyUtil.parseInt(downloadSecond)
    }

    fun getRewardTime(): Int {
        return CopyUtil.parseInt(rewardMinute)
    }

    fun getRewardGold(): Int {
        return CopyUtil.parseInt(gold)
    }

    companion object {
        @JvmStatic
        private val serialVersionUID: Long = -9L
    }
}
