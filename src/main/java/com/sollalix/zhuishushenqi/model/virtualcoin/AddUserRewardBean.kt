/*
 * Mutable result wrapper with a success flag, message and an optional gold-and-ticket payload.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class AddUserRewardBean(
    var ok: Boolean?,
    var msg: String?,
    var data: AddUserRewardDataBean?,
)
