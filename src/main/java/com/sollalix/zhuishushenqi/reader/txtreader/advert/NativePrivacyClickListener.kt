/*
 * Used by AppMiitInfoView for NativeResponse ads: a tap on the privacy link calls the response's
 * privacyClick() so the ad object handles it, then records the click.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.advert

import android.view.View
import com.baidu.mobads.sdk.api.NativeResponse
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class NativePrivacyClickListener(private val response: NativeResponse) :
    View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        response.privacyClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
