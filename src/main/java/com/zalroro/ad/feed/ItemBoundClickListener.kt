package com.zalroro.ad.feed

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ad.bean.AdInfo

// The click is forwarded to the protection SDK by its dispatch id.
class ItemBoundClickListener(
    val holder: FeedAdController.FeedAdStateHolder,
    info: AdInfo,
) : View.OnClickListener {
    // Taken from the constructor argument; may be reassigned later.
    var info: AdInfo? = info

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The handler can reach only the info field, which holds the constructor's info
        // unless reassigned.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15059, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
