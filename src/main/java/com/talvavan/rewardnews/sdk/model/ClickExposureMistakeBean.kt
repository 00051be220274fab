/*
 * Exposes the mis-click exposure settings, splitting the keyword string and parsing the rate
 * strings again on every property read.
 */
package com.talvavan.rewardnews.sdk.model

import com.ixlefen.CopyUtil
import java.io.Serializable

/**
 * 误点曝光配置
 */
class ClickExposureMistakeBean(
    private val keywords: String?, // 关键词
    private val highRate: String?, // 误点触发高点击样式广告概率
    private val nonHighRate: String?, // 非误点触发高点击样式广告概率
) : Serializable {

    val keywordList: List<String>?
        get() = keywords?.split(",")

    val highRateInt: Int
        get() = CopyUtil.parseInt(highRate)

    val nonHighRateInt: Int
        get() = CopyUtil.parseInt(nonHighRate)

    companion object {
        @JvmStatic
        private val serialVersionUID: Long = -6L
    }
}
