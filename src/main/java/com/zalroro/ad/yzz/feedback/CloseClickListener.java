/*
 * Handles clicks for one FeedbackView. The clicked view goes to the helper with this listener,
 * which can reach the held view. Then the click is reported to the Sensors Data auto-tracker.
 */
package com.zalroro.ad.yzz.feedback;

import android.view.View;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class CloseClickListener implements View.OnClickListener {
    public final FeedbackView feedbackView;

    public CloseClickListener(FeedbackView feedbackView) {
        this.feedbackView = feedbackView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14100, this, view);
        // Tracking runs after handling, so a throw from the helper call skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
