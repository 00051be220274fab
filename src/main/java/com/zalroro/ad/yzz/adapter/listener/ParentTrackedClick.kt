/*
 * Click listener for one feed ad holder. A click runs v first and then Sensors Data click tracking
 * on the same view.
 */
package com.zalroro.ad.yzz.adapter.listener

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ParentTrackedClick(val holder: ItemBinder.FeedAdHolder) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        // handling runs in the protected implementation, then the click is tracked
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16125, this, view)
        // Not reached if v throws, since onClick has no try block.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
