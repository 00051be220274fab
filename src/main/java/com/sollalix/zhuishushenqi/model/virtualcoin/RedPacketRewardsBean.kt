/*
 * Groups one optional RedPacketRewardInfo per reward kind: exp, gold, upgrade, money, vip and
 * voucher. Every slot is nullable and set only in the constructor, so readers must null-check each
 * kind before use.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class RedPacketRewardsBean {
    val exp: RedPacketRewardInfo?
    val gold: RedPacketRewardInfo?
    val upgrade: RedPacketRewardInfo?
    val money: RedPacketRewardInfo?
    val vip: RedPacketRewardInfo?
    val voucher: RedPacketRewardInfo?

    constructor(exp: RedPacketRewardInfo?, gold: RedPacketRewardInfo?, upgrade: RedPacketRewardInfo?, money: RedPacketRewardInfo?, vip: RedPacketRewardInfo?, voucher: RedPacketRewardInfo?) {
        this.exp = exp
        this.gold = gold
        this.upgrade = upgrade
        this.money = money
        this.vip = vip
        this.voucher = voucher
    }
}
