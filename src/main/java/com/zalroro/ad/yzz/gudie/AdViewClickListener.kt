/*
 * Handles a click by passing the listener and the clicked view to the dispatcher v, then reports
 * the click to Sensors analytics.
 */
package com.zalroro.ad.yzz.gudie

import android.view.View
import com.ad.bean.AdItem
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click handling runs inside the protection runtime under the given id.
class AdViewClickListener(val holder: ExpressAdHolder, item: AdItem) :
    View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // v runs first. If it throws, trackViewOnClick is skipped and the click is not recorded.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14172, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
