package com.ixlefen;

import android.app.Activity;

import com.arcsoft.hpay100.HPaySdkActivity;

/** Tidies a pay activity once its result has come in. */
public final class ActivityHelper {

    /** Dismisses the pay activity's loading dialog before the result is handed on. */
    public static void onResultReceived(Activity activity) {
        if (activity instanceof HPaySdkActivity) {
            HPaySdkActivity.b((HPaySdkActivity) activity);
        }
    }
}
