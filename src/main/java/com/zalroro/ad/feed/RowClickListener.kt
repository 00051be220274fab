package com.zalroro.ad.feed

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click is forwarded to the protection SDK by its dispatch id.
class RowClickListener(val holder: FeedAdController.FeedAdStateHolder) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Its id sits apart from its neighbours' but is still unique among the listeners here, and
        // it must stay that way.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15118, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
