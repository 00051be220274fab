/*
 * Handles a tap on the function link when an ATAdAppInfo has no function URL: the ad object acts
 * through functionUrlClick(), then SensorsDataAutoTrackHelper records the click.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.advert

import android.view.View
import com.anythink.core.api.ATAdAppInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class AdAppFunctionClickListener(private val info: ATAdAppInfo) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        info.functionUrlClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
