/*
 * Holds a nullable Long gold amount, a video id and optional AddCoinDataInfoBean details.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class AddCoinDataBean(
    var gold: Long?,
    var videoId: String?,
    var info: AddCoinDataInfoBean?,
)
