/*
 * Supplies a custom dislike dialog to the ad SDK's TTDislikeDialogAbstract, which asks its
 * subclass for a layout id, the ids of its dislike list views and layout parameters. A
 * DialogListener can be attached to hear onDislike. Each override and setListener passes the
 * dialog with a fixed number to the protect SDK class.
 */
package com.ads.dialog

import android.content.Context
import android.view.ViewGroup
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract

/**
 * 方法实现由加固 SDK 在运行时按编号分发
 */
class DislikeDialog(context: Context) : TTDislikeDialogAbstract(context) {
    /**
     * Public and nullable. It can be set here directly or through setListener, so both paths must
     * stay consistent.
     */
    @JvmField var listener:DialogListener?=null

    fun setListener(listener: DialogListener?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14481, this, listener)
    }

    interface DialogListener{
        fun onDislike()
    }

    override fun getLayoutId(): Int {
         return Abeea493da710e86f057a62a687a9b222071bade0.i(-14484, this, null)
    }

    /**
     * Nullable result, so the base class may receive no list view ids at all.
     */
    override fun getTTDislikeListViewIds(): IntArray? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14574, this, null) as IntArray?
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14483, this, null) as ViewGroup.LayoutParams?
    }

    /**
     * Overrides show, so opening this dialog depends on the call below rather than the base
     * class's show.
     */
    override fun show() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14573, this, null)
    }
}
