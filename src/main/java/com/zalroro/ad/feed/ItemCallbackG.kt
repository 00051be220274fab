/*
 * Routes the same eight ItemEventListener callbacks as ItemCallbackC to the shared handler, but
 * under a separate set of ids. This lets the handler treat this holder's events apart from the
 * other callback classes. No id here repeats one used elsewhere in this document. The listener
 * keeps no state beyond holder.
 */
package com.zalroro.ad.feed

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.ad.bean.AdItem
import com.zalroro.ad.yzz.help.callback.ItemEventListener

// Every callback is forwarded to the protection SDK by its dispatch id.
class ItemCallbackG(val holder: FeedAdController.FeedAdStateHolder) : ItemEventListener {
    override fun onProgress(
        progress: Float,
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15140, this, progress, item, position)
    }

    override fun onItemSelected(
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15139, this, item, position)
    }

    override fun onItemRangeChanged(
        item: AdItem,
        position: Int,
        count: Int,
    ) {
        // The count follows position, so the handler receives the changed range as a start and a
        // length.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15166, this, item, position, count)
    }

    override fun onItemNamed(
        tag: String?,
        item: AdItem,
        position: Int,
    ) {
        // The tag may be null and is not checked before it is forwarded.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15165, this, tag, item, position)
    }

    override fun onStateChanged(
        state: Boolean,
        isShown: Boolean,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15168, this, state, isShown)
    }

    override fun onItemRemoved(
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15167, this, item, position)
    }

    override fun onItemAdded(
        item: AdItem,
        position: Int,
    ) {
        // Added and updated items differ here only by id, so each id must stay paired with its
        // method.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15162, this, item, position)
    }

    override fun onItemUpdated(
        item: AdItem,
        position: Int,
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15161, this, item, position)
    }
}
