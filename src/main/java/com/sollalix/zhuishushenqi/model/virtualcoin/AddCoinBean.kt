/*
 * Mutable result wrapper holding a success flag, message, code and an optional AddCoinDataBean
 * payload.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class AddCoinBean(
    var ok: Boolean?,
    var msg: String?,
    var code: Int?,
    var data: AddCoinDataBean?,
)
