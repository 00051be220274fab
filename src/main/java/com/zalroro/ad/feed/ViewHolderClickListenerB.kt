/*
 * Handles a click while keeping anchorView alongside holder, both fixed at construction. The
 * handler can reach them through the listener, which is passed as this.
 */
package com.zalroro.ad.feed

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

// The click is forwarded to the protection SDK by its dispatch id.
class ViewHolderClickListenerB(
    val holder: FeedAdController.FeedAdStateHolder,
    val anchorView: View,
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15159, this, v)
        // Runs after the handler, so an exception thrown there skips this tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
