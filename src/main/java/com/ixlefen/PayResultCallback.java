/*
 * Handles an activity result by calling HPaySdkActivity.b on the held activity, passing the result
 * to HPaySdkActivity.n when that is set, and then finishing the activity.
 */
package com.ixlefen;

import com.arcsoft.hpay100.HPaySdkActivity;

public class PayResultCallback implements ResultCallback6 {

    public final HPaySdkActivity activity;

    public PayResultCallback(HPaySdkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ActivityResult res) {
        HPaySdkActivity.b(activity);
        PayResultListener listener = HPaySdkActivity.n;
        if (listener != null) {
            listener.onResult(res);
        }
        activity.finish();
    }
}
