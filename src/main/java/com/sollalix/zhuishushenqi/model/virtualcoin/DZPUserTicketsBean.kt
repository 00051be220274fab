/*
 * Holds the user's ticket counts per source plus free and ad-reward caps; every field is nullable,
 * so missing counts must be handled.
 */
package com.sollalix.zhuishushenqi.model.virtualcoin

class DZPUserTicketsBean(var gold: Long?,//免费金币
                          var free: Int?,//免费次数
                          var ad: Int?,//广告次数
                          var task: Int?,//每日任务次数
                          var other: Int?,//其他赠送次数
                          var maxFree: Int?,//最大免费次数
                          var usedAdReward: Int?,//已用广告次数
                          var maxAdReward: Int?)//最大广告次数
