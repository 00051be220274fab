/*
 * Response wrapper for the float step call: code, optional data and message.
 */
package com.android.zhuishushenqi.module.task.vip.reader

data class VipReaderChargeBean(
    val ecode: Long,
    val data: VipReaderChargeData?,
    val message: String?
)
