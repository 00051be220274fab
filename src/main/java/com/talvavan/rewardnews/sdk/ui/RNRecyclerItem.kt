/*
 * Base for recycler rows whose view type is fixed at construction. getItemType returns it so the
 * multi-type adapter can pick a layout. Subclasses supply id and price.
 */
package com.talvavan.rewardnews.sdk.ui

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class RNRecyclerItem(private val viewType: Int) : MultiItemEntity {

    companion object {
        const val ITEM_VIEW_TYPE_LARGE_PIC_AD = 101
        const val ITEM_VIEW_TYPE_SMALL_PIC_AD = 102
        const val ITEM_VIEW_TYPE_GROUP_PIC_AD = 103
        const val ITEM_VIEW_TYPE_NEWS = 104
    }

    abstract val id: Int
    abstract val price: Double

    open
    fun destroy() {}

    override fun getItemType() = viewType

}
