/*
 * Plain serializable holder for the rewarded-video limits, intervals and reading-minute triggers,
 * with no logic of its own.
 */
package com.talvavan.rewardnews.sdk.model

import java.io.Serializable

/**
 * 激励视频策略
 */
class InformationBean(
    val limit: Int,//激励视频每日看视频次数限制
    val protection: Int,//激励视频每次观看后状态保护秒数
    val intervalNew: Int,//第一次观看后间隔执行下一次的秒数
    val intervalOld: Int,//第二次以上（包含第二次）观看后间隔执行下一次的秒数
    val noInteractionStop: Int,//无任何操作跳过的看视频的秒数
    val noInteractionShow: Int,//无任何操作每日 N次跳过的看视频是否再次显示广告
    val reward: Int,//触发广告的阅读分钟
    val rewardLimit: Int,//累计多少分钟上上限
) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps serialized data readable as long as the class shape stays
         * compatible.
         */
        @JvmStatic
        private val serialVersionUID: Long = -11L
    }
}
