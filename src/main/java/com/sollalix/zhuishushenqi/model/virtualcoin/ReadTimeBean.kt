/*
 * Reply holding nullable code and data, a reward list, and non-null reading time.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

data class ReadTimeBean(
    val data: Int?,
    val ecode: Int?,
    val rewards: List<RedPacketRewardsBean>?,
    val readTime: Int
)
