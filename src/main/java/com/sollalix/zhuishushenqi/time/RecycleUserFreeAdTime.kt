/*
 * Reclaimable ad-free time, together with the reward flag and current time.
 */
package com.sollalix.zhuishushenqi.time

import androidx.annotation.Keep

@Keep
/**
 * 用户可回收的免广时间信息
 */
data class RecycleUserFreeAdTime(val freeAdTime: Int, val isReward: Boolean, val timeNow: Int) {
    /**
     * Prints all three fields in braces, e.g. {freeAdTime=5, isReward=true, timeNow=9}.
     */
    override fun toString(): String {
        return "{" + "freeAdTime=" + freeAdTime + ", isReward=" + isReward + ", timeNow=" + timeNow + "}"
    }
}
