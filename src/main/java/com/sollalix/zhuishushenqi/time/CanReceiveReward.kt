/*
 * Holds a single flag saying whether the reward can be claimed.
 */
package com.sollalix.zhuishushenqi.time

import androidx.annotation.Keep

@Keep
/**
 * 是否符合领取奖励条件
 */
data class CanReceiveReward(val isReward: Boolean)
