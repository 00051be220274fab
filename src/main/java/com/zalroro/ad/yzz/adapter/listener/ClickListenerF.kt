package com.zalroro.ad.yzz.adapter.listener

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click body runs inside the protection SDK, selected by the method id.
class ClickListenerF(val owner: AdListAdapter.AdListOwner) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // The body runs first; if it throws, trackViewOnClick is skipped and the click goes
        // untracked.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16322, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
