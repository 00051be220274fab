/*
 * Holds a reward scene's id and ad type; @Keep preserves it.
 */
package com.sollalix.zhuishushenqi.advert.rewardnews

import androidx.annotation.Keep

@Keep
data class RewardScene(val sceneId: String, val adType: String)
