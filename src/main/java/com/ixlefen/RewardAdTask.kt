/*
 * Base for reward ad click tasks that hold placement and reward data, and getTag returns null by
 * default.
 */
package com.ixlefen

import android.app.Activity

abstract class RewardAdTask(
    val adClickTask: AdPlacementInfo,
    val rewardData: AdClickRewardData
) {
    open fun getTag(): String? {
        return null
    }

    abstract fun handleClick(activity: Activity)
    abstract fun release()
}
