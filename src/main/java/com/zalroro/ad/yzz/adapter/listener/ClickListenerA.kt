package com.zalroro.ad.yzz.adapter.listener

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click body runs inside the protection SDK, selected by the method id.
class ClickListenerA(val owner: AdListAdapter.AdListOwner) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Runs before tracking, so an exception thrown here skips trackViewOnClick for this click
        // entirely.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16377, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
