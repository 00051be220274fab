package com.zalroro.ad.feed

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click is forwarded to the protection SDK by its dispatch id.
class ActionClickListenerB(val holder: FeedAdController.FeedAdStateHolder) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The dispatch comes before the Sensors call, so a throwing dispatch skips tracking for
        // that click.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15142, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
