/*
 * Handles clicks for one FeedbackView and keeps the Context exactly as passed, not its application
 * context. The clicked view goes to the helper with this listener, then the click is reported to
 * the Sensors Data auto-tracker.
 */
package com.zalroro.ad.yzz.feedback;

import android.content.Context;
import android.view.View;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class OtherSuggestionsClickListener implements View.OnClickListener {
    public final FeedbackView feedbackView;
    public final Context context;

    public OtherSuggestionsClickListener(FeedbackView feedbackView, Context context) {
        this.feedbackView = feedbackView;
        this.context = context;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14097, this, view);
        // Runs only if the helper call returns normally.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
