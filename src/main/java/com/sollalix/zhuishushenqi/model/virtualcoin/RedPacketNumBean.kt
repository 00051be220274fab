/*
 * Reply holding a code plus nested nullable gold and red-packet counts.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

data class RedPacketNumBean(
    val data: DataBean?,
    val ecode: Int?
) {
    data class DataBean(
        val gold: Int?,
        val redPacket: Int?
    )
}
