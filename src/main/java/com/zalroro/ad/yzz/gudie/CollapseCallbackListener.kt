/*
 * Turns ItemEventListener callbacks into calls on the dispatcher v. Each method passes the
 * listener, which keeps its holder and its own item, followed by the callback's arguments in the
 * order they arrive. Inside each method the item parameter shadows the stored item property, so
 * the item given by the callback is the one forwarded. Every method here uses a different id.
 */
package com.zalroro.ad.yzz.gudie

import com.ad.bean.AdItem
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.zalroro.ad.yzz.help.callback.ItemEventListener

// Each callback runs inside the protection runtime under its own id.
class CollapseCallbackListener(val holder: RenderCallbackHolder, val item: AdItem) :
    ItemEventListener {
    override fun onProgress(progress: Float, item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14314, this, progress, item, position)
    }

    override fun onItemSelected(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14313, this, item, position)
    }

    override fun onItemRangeChanged(item: AdItem, position: Int, sizes: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14316, this, item, position, sizes)
    }

    override fun onItemNamed(name: String, item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14315, this, name, item, position)
    }

    /**
     * Both flags are passed exactly as given, so any combination reaches v unchanged, including
     * both true or both false.
     */
    override fun onStateChanged(isCollapsed: Boolean, isExpand: Boolean) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14310, this, isCollapsed, isExpand)
    }

    override fun onItemRemoved(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14309, this, item, position)
    }

    override fun onItemAdded(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14312, this, item, position)
    }

    override fun onItemUpdated(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14311, this, item, position)
    }
}
