package com.sollalix.zhuishushenqi.advert.rewardnews

import androidx.annotation.Keep

/**
 * 奖励发放的结果
 */
@Keep
data class RewardStatus(val success: Boolean, val gold: Long)
