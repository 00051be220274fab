/*
 * Entrance data for the union membership; every field is mutable and nullable.
 */
package com.sollalix.zhuishushenqi.time

import androidx.annotation.Keep

@Keep
/**
 * 联合会员入口信息
 */
data class UnionVipEntranceData(var isOpen: Boolean?, var isShow: Boolean?, var pageBadgeText: String?)
