/*
 * Handles a click for one list entry; owner, item and position are fixed at construction and reach
 * the protected call through this.
 */
package com.zalroro.ad.yzz.adapter.listener

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ad.bean.AdItem

// The click body runs inside the protection SDK, selected by the method id.
class IndexedClickListener(
    val owner: AdListAdapter.AdListOwner,
    val item: AdItem,
    val position: Int,
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16380, this, v)
        // Tracking runs only after the protected call returns, so an exception thrown there skips
        // it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
