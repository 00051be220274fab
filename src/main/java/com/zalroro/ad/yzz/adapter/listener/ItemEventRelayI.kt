/*
 * Has the same eight ItemEventListener callbacks and argument order as ItemEventRelay, with a
 * different constant on every call. It also forwards each callback to v with this, which holds the
 * holder. Nothing is stored and nothing is returned.
 */
package com.zalroro.ad.yzz.adapter.listener

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.ad.bean.AdItem
import com.zalroro.ad.yzz.help.callback.ItemEventListener

// every callback is handled by the protected implementation
class ItemEventRelayI(val holder: ItemBinder.FeedAdHolder) : ItemEventListener {

    override fun onProgress(progress: Float, item: AdItem, position: Int) {
        // progress first, then item and position, as in ItemEventRelay.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16076, this, progress, item, position)
    }

    override fun onItemSelected(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16075, this, item, position)
    }

    override fun onItemRangeChanged(item: AdItem, position: Int, count: Int) {
        // count is passed on after position.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16070, this, item, position, count)
    }

    override fun onItemNamed(name: String, item: AdItem, position: Int) {
        // The name string leads the argument list.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16069, this, name, item, position)
    }

    override fun onStateChanged(state: Boolean, isResume: Boolean) {
        // Passes only state and isResume, with no item.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16072, this, state, isResume)
    }

    override fun onItemRemoved(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16071, this, item, position)
    }

    override fun onItemAdded(item: AdItem, position: Int) {
        // Added, removed and updated items each reach v under separate constants.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16066, this, item, position)
    }

    override fun onItemUpdated(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16065, this, item, position)
    }
}
