package com.zalroro.ad.feed

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click is forwarded to the protection SDK by its dispatch id.
class ViewHolderClickListener(val holder: FeedAdController.FeedAdStateHolder) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Its only state is the holder, so one instance can serve several views of the same
        // holder.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15154, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
