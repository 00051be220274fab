package com.android.zhuishushenqi.module.task.vip.reader

/**
 * Charge-campaign state for the reader. Only scene and copyWriting may be null.
 */
data class VipReaderChargeData (
    val beginTimestamp: Long,
    val nowTimestamp: Long,
    val ttl: Long,
    val isFirst: Boolean,
    val productId: Long,
    val scene: String?,
    val step: Long,
    val voucher: Long,
    val copyWriting: CopyRighting?
)
