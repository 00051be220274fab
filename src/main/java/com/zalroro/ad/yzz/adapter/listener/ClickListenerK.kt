package com.zalroro.ad.yzz.adapter.listener

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click body runs inside the protection SDK, selected by the method id.
class ClickListenerK(val owner: AdListAdapter.AdListOwner) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Executed ahead of tracking; if this call throws, trackViewOnClick below does not run.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16347, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
