package com.zalroro.ad.feed

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click is forwarded to the protection SDK by its dispatch id.
object SingletonClickListener : View.OnClickListener {
    /**
     * One shared instance serves every view, so each click's state comes only through v, which may
     * be null.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15058, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
