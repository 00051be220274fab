/*
 * Routes the same ItemEventListener callbacks to the dispatcher v under a separate set of ids,
 * carrying an ExpressCallbackHolder instead. Each method passes the listener first and then the
 * callback's own arguments unchanged. Because the item parameter shadows the stored item property,
 * the item forwarded is the one the event reports, not the one captured at construction.
 */
package com.zalroro.ad.yzz.gudie

import com.ad.bean.AdItem
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.zalroro.ad.yzz.help.callback.ItemEventListener

// Each callback runs inside the protection runtime under its own id.
class ExpandCallbackListener(val holder: ExpressCallbackHolder, val item: AdItem) :
    ItemEventListener {
    override fun onProgress(progress: Float, item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14217, this, progress, item, position)
    }

    override fun onItemSelected(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14220, this, item, position)
    }

    /**
     * sizes follows position exactly as received, and neither value is bounds-checked here.
     */
    override fun onItemRangeChanged(item: AdItem, position: Int, sizes: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14219, this, item, position, sizes)
    }

    override fun onItemNamed(name: String, item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14214, this, name, item, position)
    }

    override fun onStateChanged(isCollapsed: Boolean, isExpand: Boolean) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14213, this, isCollapsed, isExpand)
    }

    override fun onItemRemoved(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14216, this, item, position)
    }

    override fun onItemAdded(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14215, this, item, position)
    }

    override fun onItemUpdated(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14210, this, item, position)
    }
}
