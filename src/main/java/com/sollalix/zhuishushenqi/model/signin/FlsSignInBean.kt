package com.sollalix.zhuishushenqi.model.signin

/**
 * 领取签到
 */
data class FlsSignInBean(
    val ok: Boolean,
    val amount: Int,
    val gold: Int,
    val day: Int,
    val monthly: Int,
    val continuousDay: Int,
    val time: String?,
    val code: String?,
    val share: FlsSignInShareBean?,
)
