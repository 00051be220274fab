/*
 * Handles clicks for one FeedbackView, with no Context of its own. The clicked view goes to the
 * helper with this listener, then the click is reported to the Sensors Data auto-tracker.
 */
package com.zalroro.ad.yzz.feedback;

import android.view.View;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class OwnerClickListener implements View.OnClickListener {
    public final FeedbackView feedbackView;

    public OwnerClickListener(FeedbackView feedbackView) {
        this.feedbackView = feedbackView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14105, this, view);
        // Skipped if the helper call throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
