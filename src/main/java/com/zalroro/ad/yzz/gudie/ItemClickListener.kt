/*
 * Handles a click on a bound item view by passing the listener, with its holder and item, to the
 * dispatcher v. It then logs the click with Sensors analytics.
 */
package com.zalroro.ad.yzz.gudie

import android.view.View
import com.ad.bean.AdItem
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click handling runs inside the protection runtime under the given id.
class ItemClickListener(val holder: ButtonBindingHolder, val item: AdItem) :
    View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Tracking comes after v, so it runs only if v returns normally.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14222, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
