/*
 * Relays the ad view's start, pause and stop events to the dispatcher v. The listener passes
 * itself, so its menu holder goes along.
 */
package com.zalroro.ad.yzz.gudie

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.zalroro.ad.yzz.wigdet.callback.AdViewCallback

// Each callback runs inside the protection runtime under its own id.
class PlayerStateListener(val holder: MenuHolder) : AdViewCallback {
    override fun onStart() {
        // These callbacks take no arguments, so null fills the argument slot.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14303, this, null)
    }

    override fun onPause() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14298, this, null)
    }

    override fun onStop() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14297, this, null)
    }
}
