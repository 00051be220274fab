package com.sollalix.zhuishushenqi.time

import androidx.annotation.Keep

@Keep
/**
 * 活动信息
 * @param exposureDailyTimes 当天曝光次数
 * @param exposureAllTimes 累计曝光总次数
 */
data class PublishActivityBean(
    val action: String,
    val activityId: String?,
    val exposureAllTimes: Int,
    val exposureDailyTimes: Int,
    val name: String?,
    val url: String?
)
