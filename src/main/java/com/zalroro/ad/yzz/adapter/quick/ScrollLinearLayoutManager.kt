/*
 * Extends LinearLayoutManager in the same way: the scroll flag setter, the layout pass and the
 * vertical-scroll check are all handed to static calls on the imported protection class.
 */
package com.zalroro.ad.yzz.adapter.quick

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0

class ScrollLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    /**
     * Public and true by default, but setScrollEnabled forwards its flag and does not write this
     * field here.
     */
    @JvmField
    var scrollEnabled = true

    fun setScrollEnabled(flag: Boolean) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15519, this, flag)
    }

    /**
     * No super call, so any child layout depends entirely on the forwarded call.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15513, this, recycler, state)
    }

    /**
     * Returns whatever `z` yields for this manager.
     */
    override fun canScrollVertically(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15514, this, null)
    }

}
