package com.ixlefen

/**
 * What the reward news SDK is set up with: the app's product line and package, and the ad slots
 * of the listening page (the big slot) and of the news page (the small slot).
 */
class AdConfig(
    val company: String,
    val category: String,
    val packageName: String,
    val versionName: String,
    val androidMarket: String,
    val bigSlot: AdSlot?,
    val smallSlot: AdSlot?
) {
    /** One ad placement and how often a failed load of it is retried. */
    class AdSlot(val adId: String, val retryCount: Int)

    val packageType: String get() = company
    val productLine: String get() = category
    val channel: String get() = androidMarket
    val version: String get() = versionName

    fun listenAdSlot(): AdSlot? = bigSlot

    fun newsAdSlot(): AdSlot? = smallSlot
}
