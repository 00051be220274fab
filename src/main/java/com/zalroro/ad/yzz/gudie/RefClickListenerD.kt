/*
 * Passes a click, together with this listener's holder and shared Ref box, to the dispatcher v
 * under its own id, then reports the click to Sensors analytics.
 */
package com.zalroro.ad.yzz.gudie

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.jvm.internal.Ref

// The click handling runs inside the protection runtime under the given id.
class RefClickListenerD(
    val holder: ButtonBindingHolder,
    val ref: Ref.ObjectRef<*>
) :

    View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // v is called before tracking. An exception from v skips the analytics call for this
        // click.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14224, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
