/*
 * Data class pairing a nullable code with an optional RedPacketRewardsBean payload, with generated
 * equality and copy.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

data class CompleteTaskBean(
    val data: RedPacketRewardsBean?,
    val ecode: Int?,
)
