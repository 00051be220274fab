package com.zalroro.ad.yzz.adapter.listener

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click body runs inside the protection SDK, selected by the method id.
class ViewClickListenerG(val owner: AdListAdapter.AdListOwner, val anchor: View) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Through this, the body can use anchor alongside v; the two views need not be the same.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16323, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
