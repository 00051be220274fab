package com.talvavan.rewardnews.sdk.ui

import com.talvavan.rewardnews.sdk.model.NewsFeedBean

/**
 * A news row that holds its article, reward amount and list position, plus mutable click and
 * exposure flags.
 */
class NewsFeedItem(
    val newsData: NewsFeedBean,
    val reward: Int,
    val index: Int,
    var clicked: Boolean = false,
    var exposured: Boolean = false
) : RNRecyclerItem(RNRecyclerItem.ITEM_VIEW_TYPE_NEWS) {
    override val id: Int get() = newsData.id?.toInt()?:newsData.hashCode()
    override val price: Double get() = 0.0

    /**
     * Shows the guide only for a positive reward at index 5 or lower. Index 6 shows none.
     */
    fun showRewardGuide() = reward > 0 && index <= 5
}
