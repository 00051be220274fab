package com.ixlefen

/** Clicks on the sign-in reward popup, named by their category levels. */
object SignClickTracker {
    @JvmStatic
    fun reportCategory(vararg categories: String?) {
        StatisticsTracker.trackButtonClickLevels(EventParams.obtain(), *categories)
    }
}
