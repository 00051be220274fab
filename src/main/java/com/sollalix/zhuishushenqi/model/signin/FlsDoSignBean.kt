/*
 * Response data whose ok and message fields, unlike the rest, are mutable.
 */
package com.sollalix.zhuishushenqi.model.signin

data class FlsDoSignBean(
    var ok: Boolean,
    val balance: Int,
    val gold: Int,
    val exp: Int,
    val vipDay: Int,
    val voucher: Int,
    var message: String?,
)
