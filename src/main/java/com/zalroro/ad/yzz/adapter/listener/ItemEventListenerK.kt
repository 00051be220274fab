/*
 * Relays the eight ItemEventListener callbacks for one owner into the protected bodies. Each
 * passes this plus the callback's arguments unchanged and returns nothing, so any effect of an
 * event happens inside those bodies.
 */
package com.zalroro.ad.yzz.adapter.listener

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.ad.bean.AdItem
import com.zalroro.ad.yzz.help.callback.ItemEventListener

// Each callback body runs inside the protection SDK, selected by the method id.
class ItemEventListenerK(val owner: AdListAdapter.AdListOwner) : ItemEventListener {
    override fun onItemAdded(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16340, this, item, position)
    }

    override fun onItemUpdated(item: AdItem, position: Int) {
        // This id lies outside the -163xx run used by the other seven callbacks here; keep it
        // paired with onItemUpdated.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15406, this, item, position)
    }

    override fun onItemNamed(
        value: String,
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16338, this, value, item, position)
    }

    override fun onItemSelected(
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16344, this, item, position)
    }

    override fun onItemRemoved(item: AdItem, position: Int) {
        // Position is forwarded unchecked, so a stale or out-of-range index reaches the body as
        // is.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16339, this, item, position)
    }

    override fun onItemRangeChanged(
        item: AdItem,
        start: Int,
        end: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16343, this, item, start, end)
    }

    override fun onProgress(progress: Float, item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16341, this, progress, item, position)
    }

    override fun onStateChanged(
        play: Boolean,
        finished: Boolean,
    ) {
        // Returns right after the call; no flag is stored on this listener.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16337, this, play, finished)
    }
}
