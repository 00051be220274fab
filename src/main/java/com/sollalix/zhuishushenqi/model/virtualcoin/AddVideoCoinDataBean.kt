/*
 * Holds a single nullable Long gold value, which AddVideoCoinBean wraps.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class AddVideoCoinDataBean(
    var gold: Long?,
)
