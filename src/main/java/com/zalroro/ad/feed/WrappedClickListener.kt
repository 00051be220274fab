package com.zalroro.ad.feed

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click is forwarded to the protection SDK by its dispatch id.
class WrappedClickListener(val listener: View.OnClickListener?) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The wrapped listener may be null and is never called here, so it reaches the dispatch
        // only through this.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15155, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
