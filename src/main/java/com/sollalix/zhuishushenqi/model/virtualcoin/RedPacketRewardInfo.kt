/*
 * Read-only reward entry whose nullable effectiveDay, from, num and rewardText are fixed once by
 * the constructor.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class RedPacketRewardInfo {
    val effectiveDay: Int?
    val from: String?
    val num: Int?
    val rewardText: String?

    constructor(effectiveDay: Int?, from: String?, num: Int?, rewardText: String?) {
        this.effectiveDay = effectiveDay
        this.from = from
        this.num = num
        this.rewardText = rewardText
    }
}
