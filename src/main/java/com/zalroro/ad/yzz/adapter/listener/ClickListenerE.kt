package com.zalroro.ad.yzz.adapter.listener

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click body runs inside the protection SDK, selected by the method id.
class ClickListenerE(val owner: AdListAdapter.AdListOwner) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Executed before the tracking call; a thrown exception skips recording of this click in
        // analytics.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16325, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
