/*
 * Forwards the same eight ItemEventListener callbacks as the other owner-bound relays, but under
 * ids that no other callback in these listeners uses. Each override adds nothing beyond the call.
 */
package com.zalroro.ad.yzz.adapter.listener

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.ad.bean.AdItem
import com.zalroro.ad.yzz.help.callback.ItemEventListener

// Each callback body runs inside the protection SDK, selected by the method id.
class ItemEventListenerC(val owner: AdListAdapter.AdListOwner) : ItemEventListener {
    override fun onItemAdded(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16329, this, item, position)
    }

    override fun onItemUpdated(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16331, this, item, position)
    }

    override fun onItemNamed(
        value: String,
        item: AdItem,
        position: Int,
    ) {
        // The name string comes first, ahead of item and position, exactly as onItemNamed declares
        // it.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16335, this, value, item, position)
    }

    override fun onItemSelected(
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16333, this, item, position)
    }

    override fun onItemRemoved(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16332, this, item, position)
    }

    override fun onItemRangeChanged(
        item: AdItem,
        start: Int,
        end: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16336, this, item, start, end)
    }

    override fun onProgress(progress: Float, item: AdItem, position: Int) {
        // Progress is passed as received, with no clamping to any range, and it precedes item and
        // position.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16334, this, progress, item, position)
    }

    override fun onStateChanged(
        play: Boolean,
        finished: Boolean,
    ) {
        // Unlike the item callbacks, this one carries no item or position, only the two flags.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16330, this, play, finished)
    }
}
