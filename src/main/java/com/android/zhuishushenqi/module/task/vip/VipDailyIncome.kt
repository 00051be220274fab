/*
 * Result of drawing the daily VIP reward: success flag and message.
 */
package com.android.zhuishushenqi.module.task.vip

data class VipDailyIncome(
    val ok: Boolean,
    val msg: String
)
