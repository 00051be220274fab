/*
 * Forwards each ItemEventListener callback to the shared handler with its own id, distinct from
 * the ids in ItemCallbackC and ItemCallbackG. The handler gets this first, through which it can
 * reach holder, then the callback's arguments unchanged. This class does no filtering and keeps no
 * state.
 */
package com.zalroro.ad.feed

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.ad.bean.AdItem
import com.zalroro.ad.yzz.help.callback.ItemEventListener

// Every callback is forwarded to the protection SDK by its dispatch id.
class ItemCallbackM(val holder: FeedAdController.FeedAdStateHolder) : ItemEventListener {
    override fun onProgress(
        progress: Float,
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15120, this, progress, item, position)
    }

    override fun onItemSelected(
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15119, this, item, position)
    }

    override fun onItemRangeChanged(
        item: AdItem,
        position: Int,
        count: Int,
    ) {
        // The position and count pass through as raw Ints, with no bounds check against the list
        // size.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15114, this, item, position, count)
    }

    override fun onItemNamed(
        tag: String?,
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15113, this, tag, item, position)
    }

    override fun onStateChanged(
        state: Boolean,
        isShown: Boolean,
    ) {
        // Both Boolean flags go through in declared order.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15116, this, state, isShown)
    }

    override fun onItemRemoved(
        item: AdItem,
        position: Int,
    ) {
        // Removal is reported by id alone; item and position arrive exactly as the caller supplied
        // them.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15115, this, item, position)
    }

    override fun onItemAdded(
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15110, this, item, position)
    }

    override fun onItemUpdated(
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15109, this, item, position)
    }
}
