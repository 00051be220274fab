/*
 * Base click listener that forwards at most one click per second to onThrottledClick while still
 * tracking every click.
 */
package com.ixlefen;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class ThrottledClickListener implements android.view.View.OnClickListener {

    public long lastClickTime = 0;

    public abstract void onThrottledClick(View view);

    // Clicks within one second of the last accepted click are ignored
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click passes. A gap of exactly 1000 ms is still
        // ignored, and ignored clicks do not reset the timer.
        if (currentTimeMillis - this.lastClickTime > 1000) {
            this.lastClickTime = currentTimeMillis;
            onThrottledClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
