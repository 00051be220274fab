/*
 * Relays every ItemEventListener callback to one shared static handler. Each of the eight methods
 * uses its own negative id, so the handler can tell them apart. Each call passes this, giving the
 * handler access to holder, followed by the method's arguments in declared order. Nothing is
 * stored or returned here.
 */
package com.zalroro.ad.feed

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.ad.bean.AdItem
import com.zalroro.ad.yzz.help.callback.ItemEventListener

// Every callback is forwarded to the protection SDK by its dispatch id.
class ItemCallbackC(val holder: FeedAdController.FeedAdStateHolder) : ItemEventListener {
    override fun onProgress(
        progress: Float,
        item: AdItem,
        position: Int,
    ) {
        // The Float progress is passed on as received, with no clamping or rounding first.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15150, this, progress, item, position)
    }

    override fun onItemSelected(
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15149, this, item, position)
    }

    override fun onItemRangeChanged(
        item: AdItem,
        position: Int,
        count: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15152, this, item, position, count)
    }

    override fun onItemNamed(
        tag: String?,
        item: AdItem,
        position: Int,
    ) {
        // A null tag reaches the handler unchanged, so the handler must cope with null.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15151, this, tag, item, position)
    }

    override fun onStateChanged(
        state: Boolean,
        isShown: Boolean,
    ) {
        // The flags are passed in the order state, then isShown; swapping them would change what
        // the handler reads.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15146, this, state, isShown)
    }

    override fun onItemRemoved(
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15145, this, item, position)
    }

    override fun onItemAdded(
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15148, this, item, position)
    }

    override fun onItemUpdated(
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15147, this, item, position)
    }
}
