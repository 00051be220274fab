package com.zalroro.ad.yzz.adapter.listener

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click body runs inside the protection SDK, selected by the method id.
class ViewClickListenerF(val owner: AdListAdapter.AdListOwner, val anchor: View) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Passing this lets the body reach anchor as well as the clicked view v, which can differ.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16321, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
