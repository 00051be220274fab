/*
 * Click listener that also holds an AdItem and its position. These are public vals, so v can read
 * them, along with the holder, through this.
 */
package com.zalroro.ad.yzz.adapter.listener

import android.view.View
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ad.bean.AdItem

class ItemTrackedClick(val holder: ItemBinder.FeedAdHolder, val item: AdItem, val position: Int) :
    View.OnClickListener {

    /**
     * The view parameter is nullable here, unlike in the other listeners, and a null view is
     * passed as it is to both v and trackViewOnClick.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // handling runs in the protected implementation, then the click is tracked
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16122, this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
