/*
 * Click listener bound to one suspension view. onClick forwards the clicked view to the runtime
 * and then reports the click to the analytics helper.
 */
package com.zalroro.ad.yzz.cashhongbao;

import android.view.View;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class SuspensionClickListener implements View.OnClickListener {
    public final CashSuspensionView suspensionView;

    public SuspensionClickListener(CashSuspensionView cashSuspensionView) {
        this.suspensionView = cashSuspensionView;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14372, this, view);
        // Reached only when the forwarded call returns normally. An exception there skips this
        // report.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
