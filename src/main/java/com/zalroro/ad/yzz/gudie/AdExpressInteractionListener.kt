/*
 * Receives the ad SDK's click, show and render callbacks for an express ad and passes each one to
 * the dispatcher v without computing or returning anything. The listener passes itself, so the
 * holder, item, shared ref and text it stores go along with every call.
 */
package com.zalroro.ad.yzz.gudie

import android.view.View
import com.ad.bean.AdItem
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlin.jvm.internal.Ref

// Each callback runs inside the protection runtime under its own id.
class AdExpressInteractionListener(
    val holder: ExpressAdHolder,
    val item: AdItem,
    val ref: Ref.ObjectRef<*>,
    val text: String
) :
    TTNativeExpressAd.ExpressAdInteractionListener {
    override fun onAdClicked(view: View?, type: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14171, this, view, type)
    }

    override fun onAdShow(view: View?, type: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14166, this, view, type)
    }

    /**
     * The nullable msg and the error code are passed on unchanged, with no null check here.
     */
    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14165, this, view, msg, code)
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14168, this, view, width, height)
    }
}
