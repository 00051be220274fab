package com.sollalix.zhuishushenqi.model.signin

/**
 * 判断是否签到
 */
data class FlsJudgeSignInBean(
    val ok: Boolean,
    val type: Int?,
    val code: String?,
    val days: Int?,
    val date: String?,
    val activityId: String?,
    val log: String?,
)
