package com.zalroro.ad.yzz.gudie

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click handling runs inside the protection runtime under the given id.
class TabClickListenerB(val holder: TabHolder) : View.OnClickListener {
    /**
     * This listener shares TabHolder with its sibling, and the two differ only by id -14323 here.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14323, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
