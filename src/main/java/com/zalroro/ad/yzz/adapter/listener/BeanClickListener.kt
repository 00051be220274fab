package com.zalroro.ad.yzz.adapter.listener

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ad.bean.AdInfo

// The click body runs inside the protection SDK, selected by the method id.
// The constructor's info argument is not stored; the property stays null.
class BeanClickListener(
    val owner: AdListAdapter.AdListOwner,
    info: AdInfo,
) : View.OnClickListener {

    var info: AdInfo? = null

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Runs before tracking; the body sees info as null here unless something assigned the
        // property after construction.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15402, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
