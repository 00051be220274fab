package com.zalroro.ad.yzz.adapter.listener

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.ad.bean.AdItem
import com.zalroro.ad.yzz.help.callback.ItemEventAdapter

// Each callback body runs inside the protection SDK, selected by the method id.
class ItemChangeAdapter(val owner: AdListAdapter.AdListOwner) : ItemEventAdapter() {

    /**
     * Only these two callbacks are overridden; every other ItemEventAdapter callback keeps the
     * base class behaviour.
     */
    override fun onItemSelected(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16350, this, item, position)
    }

    override fun onItemUpdated(item: AdItem, position: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16349, this, item, position)
    }

}
