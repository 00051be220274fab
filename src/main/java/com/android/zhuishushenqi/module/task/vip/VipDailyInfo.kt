/*
 * Daily VIP status: whether the user is VIP and has already drawn.
 */
package com.android.zhuishushenqi.module.task.vip

data class VipDailyInfo(val isVip: Boolean, val hasDraw: Boolean)
