/*
 * Click listener given a view at construction; on each click it forwards the clicked view to the
 * static v call and then reports the click to SensorsData auto-tracking.
 */
package com.zalroro.ad.yzz.informationad;

import android.view.View;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class ViewClickListener implements View.OnClickListener {

    public final View view;

    public ViewClickListener(View view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // The parameter named view shadows the field, so the clicked view, not the stored one, is
        // passed.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13020, this, view);
        // Runs after the v call, so an exception thrown there would skip this tracking report.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
