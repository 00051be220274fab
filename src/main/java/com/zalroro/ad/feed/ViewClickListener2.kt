/*
 * Click handler that carries a feed loader, a TextView, an AdItem and a target view. onClick first
 * hands this and the clicked view to the runtime, then reports the click through
 * SensorsDataAutoTrackHelper.
 */
package com.zalroro.ad.feed

import android.view.View
import android.widget.TextView
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ad.bean.AdItem

// Method bodies are executed by the protection runtime.
class ViewClickListener2(
    @JvmField val adLoader: FeedAdLoader?,
    @JvmField val textView: TextView?,
    @JvmField val item: AdItem?,
    @JvmField val targetView: View?,
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15284, this, view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
