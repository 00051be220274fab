/*
 * Holds landing-page copy texts and timing and gold settings, all kept as nullable strings as
 * delivered. Text fields are read directly. Numeric settings are exposed through computed getters
 * that parse the matching string with CopyUtil.intOrZero on every access. Each numeric value comes
 * in a Cy variant and a B variant.
 */
package com.talvavan.rewardnews.sdk.model

import com.ixlefen.CopyUtil
import java.io.Serializable

/**
 * 落地页相关配置
 */
class LpConfigBean(
    /**
     * 阅读文案
     */
    private val readClickCopy: String?,
    /**
     * 听听文案
     */
    private val voiceClickCopy: String?,
    /**
     * 首次进入文案
     */
    val viewCopy: String?,
    /**
     * 底部提示文案-图文-图文右下角是否隐藏: true-隐藏 false-展示
     */
    val imgDisable: String?,
    /**
     * 底部提示文案-视频-图文右下角是否隐藏: true-隐藏 false-展示
     */
    val videoDisable: String?,
    /**
     * 百度小程序引导是否屏蔽: true-屏蔽 false-开放
     */
    val baiduDpDisable: String?,
    /**
     * 阅读时间达标文案
     */
    val rewardCopyCy: String?,
    /**
     * 阅读时间未达标文案
     */
    val rewardCopyB: String?,
    private val viewCy: String?,
    /**
     * 首次进入文案时间-成员变量
     */
    private val viewB: String?,
    private val rewardCy: String?,
    /**
     * 阅读达标时间-成员变量
     */
    private val rewardB: String?,
    private val goldCy: String?,
    private val goldB: String?
) : Serializable {


    /**
     * Picks the click copy by scene: voiceClickCopy for the listen scene, readClickCopy otherwise;
     * either may be null.
     */
    fun getClickCopywriting(listenScene: Boolean): String? {
        return if (listenScene) {
            voiceClickCopy
        } else {
            readClickCopy
        }
    }

    /**
     * 首次进入文案时间
     */
    val viewSecondB: Int
        get() {
            // Parsed afresh on each read and never cached, so the string field stays the single
            // source of the value.
            return CopyUtil.intOrZero(viewB)
        }

    val rewardGoldCy: Int
        get() {
            return CopyUtil.intOrZero(goldCy)
        }

    val rewardGoldB: Int
        get() {
            return CopyUtil.intOrZero(goldB)
        }

    /**
     * 阅读达标时间
     */
    val rewardTimeB: Int
        get() {
            return CopyUtil.intOrZero(rewardB)
        }

    val rewardTimeCy: Int
        get() {
            return CopyUtil.intOrZero(rewardCy)
        }

    /**
     * 首次进入文案时间
     */
    val viewSecondCy: Int
        get() {
            return CopyUtil.intOrZero(viewCy)
        }


    companion object {
        /**
         * A fixed serial version keeps serialized instances readable as long as the field layout
         * stays the same.
         */
        private const val serialVersionUID = -10L
    }
}
