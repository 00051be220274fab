package com.zalroro.ad.yzz.gudie

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click handling runs inside the protection runtime under the given id.
class TabClickListenerA(val holder: TabHolder) : View.OnClickListener {
    /**
     * The holder reaches the handler only through this instance. A handler that throws skips the
     * tracking call below.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14324, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
