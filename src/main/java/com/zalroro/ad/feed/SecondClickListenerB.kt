package com.zalroro.ad.feed

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click is forwarded to the protection SDK by its dispatch id.
class SecondClickListenerB(val holder: FeedAdController.FeedAdStateHolder) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // It has the same shape as SecondClickListener, so only the id tells their clicks apart at
        // dispatch.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15163, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
