/*
 * Mutable nullable reward fields: status, reward and maximum counts, a countdown and the next
 * time.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class AddCoinDataInfoBean(
    var status: Int?,
    var rewardCount: Int?,
    var maxCount: Int?,
    var countdown: Int?,
    var nextTime: String?,
)
