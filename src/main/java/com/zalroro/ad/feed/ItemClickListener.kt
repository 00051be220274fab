/*
 * Handles a click on one adapter row. The listener holds holder, the AdAdapterItem and that row's
 * position, all fixed at construction, and passes itself with the clicked view to the shared
 * handler.
 */
package com.zalroro.ad.feed

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.zalroro.ad.yzz.adapter.listener.AdAdapterItem

// The click is forwarded to the protection SDK by its dispatch id.
class ItemClickListener(
    val holder: FeedAdController.FeedAdStateHolder,
    val item: AdAdapterItem,
    val position: Int,
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15060, this, v)
        // Tracking runs only after the handler call returns; if the handler throws, the click is
        // not tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
