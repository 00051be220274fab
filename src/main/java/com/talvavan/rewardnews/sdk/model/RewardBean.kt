/*
 * Serializable reward parameters: the reading duration required and the gold amount granted.
 */
package com.talvavan.rewardnews.sdk.model

import java.io.Serializable

/**
 * 奖品相关参数
 */
class RewardBean(
    /**
     * 领取奖品需要的阅读时间
     */
    val duration: Int,
    /**
     * 领取金币数量
     */
    val gold: Int
) : Serializable {

    companion object {
        private const val serialVersionUID = -5L
    }
}
