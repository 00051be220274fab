/*
 * Dialog built from a CashHongBaoView.Builder, whose context must be non-null because the
 * constructor's !! throws otherwise. The builder's callback is copied during construction. show,
 * cancel, onCreate, onStop and initViews each pass this to the runtime, and onCreate also passes
 * the saved state.
 */
package com.zalroro.ad.yzz.cashhongbao

import android.os.Bundle
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.ads.dialog.BaseDialog

// Method bodies are executed by the protection runtime.
class CashHongBaoDialog(@JvmField val builder: CashHongBaoView.Builder) : BaseDialog(builder.getContext()!!) {
    @JvmField var mOnCashHongBaoListener: CashHongBaoView.Callback2? = null
    /**
     * Nothing in construction assigns this, so it stays null until a dispatched method sets a
     * CashHongBaoView.
     */
    @JvmField var cashHongBaoView: CashHongBaoView? = null

    init {
        mOnCashHongBaoListener = builder.getCallback()
    }

    override fun show() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15314, this, null)
    }

    fun initViews() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15318, this, null)
    }

    override fun cancel() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15317, this, null)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15320, this, savedInstanceState)
    }

    public override fun onStop() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15319, this, null)
    }

}
