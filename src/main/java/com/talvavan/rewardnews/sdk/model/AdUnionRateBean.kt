/*
 * Holds per-network display rates and mis-click trigger rates as strings, and parses the chosen
 * one with CopyUtil.parseInt each time a getter runs.
 */
package com.talvavan.rewardnews.sdk.model

import com.ixlefen.CopyUtil
import java.io.Serializable

/**
 * 广告联盟差异化概率
 */
class AdUnionRateBean(
    private val csj: String?, // 穿山甲 广告展现概率
    private val ylh: String?, // 优量汇 广告展现概率
    private val baiDu: String?, // 百度 广告展现概率
    val citys: String?, // 白名单
    private val mistake: String?, // 误点触发广告概率
    private val unMistake: String?, // 非误点触发广告概率
    val baiDuExposure: Int, //百度广告曝光时长，单位毫秒
) : Serializable {

    /**
     * 根据是否误点返回触发广告概率
     */
    fun getClickRate(clickCount: Int): Int {
        // Any positive count takes the mis-click rate, while zero or a negative count takes the
        // non-mis-click rate.
        return if (clickCount > 0) {
            CopyUtil.parseInt(mistake)
        } else {
            CopyUtil.parseInt(unMistake)
        }
    }

    /**
     * 按广告网络商ID返回展现概率：8 优量汇，15 / 100935 穿山甲，22 百度
     */
    fun getUnionAdRate(networkFirmId: Int): Int {
        var rate = 0
        // IDs 15 and 100935 both read csj; any ID outside the four listed skips parsing and leaves
        // rate at 0.
        when (networkFirmId) {
            15 -> rate = CopyUtil.parseInt(csj)
            8 -> rate = CopyUtil.parseInt(ylh)
            22 -> rate = CopyUtil.parseInt(baiDu)
            100935 -> rate = CopyUtil.parseInt(csj)
        }
        return rate
    }

    companion object {
        @JvmStatic
        private val serialVersionUID: Long = -7L
    }
}
