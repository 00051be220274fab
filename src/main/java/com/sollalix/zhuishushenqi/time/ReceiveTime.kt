/*
 * Groups free ad time, free listening time, current time and reward flag.
 */
package com.sollalix.zhuishushenqi.time

import androidx.annotation.Keep

@Keep
data class ReceiveTime(
    val freeAdTime: Int,
    val freeListenBookTime: Int,
    val timeNow: Int,
    val isReward: Boolean
)
