/*
 * Click handler that stops and then reloads the object returned by HPayWebActivity.e for its
 * activity, then reports the click to analytics.
 */
package com.ixlefen;

import android.view.View;

import com.arcsoft.hpay100.web.HPayWebActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WebViewReloadListener implements View.OnClickListener {
    public final HPayWebActivity activity;

    /**
     * Instantiates a new Web view reload listener.
     *
     * @param activity the activity
     */
    public WebViewReloadListener(HPayWebActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // When HPayWebActivity.e returns null nothing is reloaded, but the click is still tracked.
        if (null != HPayWebActivity.e(activity)) {
            HPayWebActivity.e(activity).stopLoading();
            HPayWebActivity.e(activity).reload();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
