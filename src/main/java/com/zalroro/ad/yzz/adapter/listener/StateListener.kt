package com.zalroro.ad.yzz.adapter.listener

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.zalroro.ad.yzz.wigdet.callback.AdViewCallback

// Each callback body runs inside the protection SDK, selected by the method id.
class StateListener(val owner: AdListAdapter.AdListOwner) : AdViewCallback {

    override fun onShow() {
        // These callbacks take no arguments, so null fills the argument slot and this is the
        // body's only real input.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16346, this, null)
    }

    override fun onHide() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16345, this, null)
    }

    override fun onClose() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16348, this, null)
    }
}
