/*
 * Subclass of ItemEventAdapter that overrides only two callbacks, forwarding the item and position
 * of each to v. Any other callbacks keep the base class behavior.
 */
package com.zalroro.ad.yzz.adapter.listener

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.ad.bean.AdItem
import com.zalroro.ad.yzz.help.callback.ItemEventAdapter

// the overridden callbacks are handled by the protected implementation
class ItemEventAdapterK(val holder: ItemBinder.FeedAdHolder) : ItemEventAdapter() {

    override fun onItemSelected(item: AdItem, position: Int) {
        // The constant here differs from the one in onItemUpdated, so the two callbacks stay
        // distinguishable in v.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16087, this, item, position)
    }

    override fun onItemUpdated(item: AdItem, position: Int) {
        // Forwards the same arguments, in the same order, as onItemSelected.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16082, this, item, position)
    }
}
