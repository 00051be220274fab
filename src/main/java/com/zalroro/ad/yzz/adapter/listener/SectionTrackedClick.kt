package com.zalroro.ad.yzz.adapter.listener

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ad.bean.AdInfo

/**
 * The holder reference lives as long as the listener, and info starts from the constructor argument.
 */
class SectionTrackedClick(val holder: ItemBinder.FeedAdHolder, info: AdInfo) :
    View.OnClickListener {

    // set from the constructor argument
    var info: AdInfo? = info

    /**
     * info may still be null when a click arrives, so handling must cope with null.
     */
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        // handling runs in the protected implementation, then the click is tracked
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16116, this, view)
        // Reached only after the call above returns.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
