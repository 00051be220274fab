/*
 * Mutable result wrapper with a success flag, message and an optional AddVideoCoinDataBean
 * payload.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class AddVideoCoinBean(
    var ok: Boolean?,
    var msg: String?,
    var data: AddVideoCoinDataBean?,
)
