package com.sollalix.zhuishushenqi.model.virtualcoin

/**
 * 绑定邀请码请求实体
 */
data class InviteBindRequestBean(
        val token: String?,
        val code: String?
)
