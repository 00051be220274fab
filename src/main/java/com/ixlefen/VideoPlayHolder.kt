/*
 * Reward video listener base carrying a mutable RewardAdController.RewardAdState callback.
 */
package com.ixlefen

open class VideoPlayHolder(
    var videoPlayCallback: RewardAdController.RewardAdState
) : AnyThinkRewardVideoListener()
