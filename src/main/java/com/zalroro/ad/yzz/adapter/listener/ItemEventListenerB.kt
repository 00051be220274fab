/*
 * Relays eight item and playback events from an ItemEventListener into the protected bodies. Every
 * override passes this first, then its own arguments in declaration order, and does nothing else.
 * The listener holds no state beyond owner.
 */
package com.zalroro.ad.yzz.adapter.listener

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.ad.bean.AdItem
import com.zalroro.ad.yzz.help.callback.ItemEventListener

// Each callback body runs inside the protection SDK, selected by the method id.
class ItemEventListenerB(val owner: AdListAdapter.AdListOwner) : ItemEventListener {
    override fun onItemAdded(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16369, this, item, position)
    }

    override fun onItemUpdated(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16371, this, item, position)
    }

    override fun onItemNamed(
        value: String,
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16375, this, value, item, position)
    }

    override fun onItemSelected(
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16373, this, item, position)
    }

    override fun onItemRemoved(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16372, this, item, position)
    }

    override fun onItemRangeChanged(
        item: AdItem,
        start: Int,
        end: Int,
    ) {
        // Start and end go through as given, unchecked; a call with (item, 2, 5) reaches the body
        // as this, item, 2, 5.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16376, this, item, start, end)
    }

    override fun onStateChanged(
        play: Boolean,
        finished: Boolean,
    ) {
        // The two flags go in declared order, play then finished, so swapping the parameters would
        // swap what the body receives.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16370, this, play, finished)
    }

    override fun onProgress(progress: Float, item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16374, this, progress, item, position)
    }
}
