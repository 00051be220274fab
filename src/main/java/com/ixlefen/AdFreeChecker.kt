package com.ixlefen

/** Whether ads are off for the user now: an earned ad-free period is running. */
object AdFreeChecker {
    @JvmStatic
    fun isAdFree(): Boolean = RewardAdManager.isInAdFreePeriod()
}
