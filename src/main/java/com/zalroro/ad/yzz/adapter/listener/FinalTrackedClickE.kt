/*
 * Holder-bound click listener. Its only difference from FinalTrackedClick is the constant passed
 * to v, and each listener here passes its own constant.
 */
package com.zalroro.ad.yzz.adapter.listener

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class FinalTrackedClickE(val holder: ItemBinder.FeedAdHolder) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        // handling runs in the protected implementation, then the click is tracked
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16077, this, view)
        // Runs after v; an exception from v means no tracking event.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
