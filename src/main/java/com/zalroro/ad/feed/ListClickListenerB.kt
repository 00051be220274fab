package com.zalroro.ad.feed

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click is forwarded to the protection SDK by its dispatch id.
class ListClickListenerB(
    val holder: FeedAdController.FeedAdStateHolder,
    val anchorView: View,
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The clicked v and the stored anchorView are separate: the dispatch gets v directly and
        // anchorView through this.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15153, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
