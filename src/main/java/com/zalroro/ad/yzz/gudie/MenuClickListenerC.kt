package com.zalroro.ad.yzz.gudie

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click handling runs inside the protection runtime under the given id.
class MenuClickListenerC(val holder: MenuHolder) : View.OnClickListener {
    /**
     * This listener differs from its MenuHolder siblings only by id -14273, which selects the body
     * that runs.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14273, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
