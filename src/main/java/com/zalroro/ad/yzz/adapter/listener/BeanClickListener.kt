package com.zalroro.ad.yzz.adapter.listener

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ad.bean.AdInfo

// The click body runs inside the protection SDK, selected by the method id.
// The constructor's info argument is stored in the info property.
class BeanClickListener(
    val owner: AdListAdapter.AdListOwner,
    info: AdInfo,
) : View.OnClickListener {

    var info: AdInfo? = info

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Runs before tracking; the body sees the info passed at construction unless something
        // reassigned the property afterwards.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15402, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
