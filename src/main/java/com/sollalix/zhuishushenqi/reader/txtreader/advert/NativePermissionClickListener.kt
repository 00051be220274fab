/*
 * Used by AppMiitInfoView for NativeResponse ads: a tap on the permission link calls
 * permissionClick() on the response, then SensorsDataAutoTrackHelper records the click.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.advert

import android.view.View
import com.baidu.mobads.sdk.api.NativeResponse
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class NativePermissionClickListener(private val response: NativeResponse) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        response.permissionClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
