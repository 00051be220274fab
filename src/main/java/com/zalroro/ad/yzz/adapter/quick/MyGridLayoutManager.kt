/*
 * Extends GridLayoutManager, but forwards its scroll switch, its layout pass and its
 * vertical-scroll answer to static calls on the imported protection class, passing this manager
 * and any arguments.
 */
package com.zalroro.ad.yzz.adapter.quick

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0

class MyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    /**
     * Public and true by default. setScrollEnabled forwards its flag rather than assigning this
     * field itself.
     */
    @JvmField
    var scrollEnabled = true

    fun setScrollEnabled(flag: Boolean) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15518, this, flag)
    }

    /**
     * super.onLayoutChildren is not called here, so children are laid out only by whatever the
     * forwarded call does.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15520, this, recycler, state)
    }

    /**
     * The result comes from `z`, not from a direct read of scrollEnabled.
     */
    override fun canScrollVertically(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15517, this, null)
    }

}
