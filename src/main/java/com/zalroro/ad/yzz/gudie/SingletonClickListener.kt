package com.zalroro.ad.yzz.gudie

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click handling runs inside the protection runtime under the given id.
object SingletonClickListener : View.OnClickListener {
    /**
     * One shared instance serves every view, so the handler can tell clicks apart only by the view
     * it is given.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14259, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
