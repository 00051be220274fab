/*
 * A BaseDialog for an information ad, built from InformationAdView.Builder, whose getContext
 * supplies the dialog's context. The adView field starts null. The dialog lifecycle hooks (show,
 * onCreate, onStop), the load, reset and close operations and the cancel listener all hand off to
 * the runtime. The code shown fixes no call order among them.
 */
package com.zalroro.ad.yzz.informationad

import android.content.DialogInterface
import android.os.Bundle
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.ads.dialog.BaseDialog

// Method bodies are dispatched through the protection runtime by their numeric ids.
class InformationAdDialog(@JvmField val builder: InformationAdView.Builder) : BaseDialog(builder.getContext()) {

    /**
     * Starts null and is mutable. Nothing in this class's visible code assigns it.
     */
    @JvmField
    var adView: InformationAdView? = null

    /**
     * It returns the runtime's result cast to a nullable Builder. The constructor argument stays
     * reachable directly as the non-null builder field.
     */
    fun getBuilder(): InformationAdView.Builder? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-13069, this, null) as InformationAdView.Builder?
    }

    override fun show() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13067, this, null)
    }

    /**
     * This override and onCreate widen the inherited hooks to public.
     */
    public override fun onStop() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13068, this, null)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13065, this, savedInstanceState)
    }

    fun load() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13072, this, null)
    }

    fun reset() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13071, this, null)
    }

    fun close() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13066, this, null)
    }

    /**
     * It keeps the dialog as a nullable field and forwards the DialogInterface it is given.
     */
    class CancelListener(@JvmField val dialog: InformationAdDialog?) :
        DialogInterface.OnCancelListener {
        override fun onCancel(dialogInterface: DialogInterface?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-13070, this, dialogInterface)
        }

    }

}
