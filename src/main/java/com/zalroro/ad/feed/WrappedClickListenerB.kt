package com.zalroro.ad.feed

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click is forwarded to the protection SDK by its dispatch id.
class WrappedClickListenerB(val listener: View.OnClickListener?) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Tracking still runs when the wrapped listener is null, because neither call checks it
        // first.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15117, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
