/*
 * Dialog click handler for the pay activity. When the activity has a pay order, it copies the
 * order's fields into an ActivityResult with pay status 3, hands that to the static
 * HPaySdkActivity.payCallback if one is set, finishes the activity and reports the result through
 * PayReporter. The analytics dialog tracking runs on every click, with or without an order.
 */
package com.ixlefen;

import android.content.DialogInterface;

import com.arcsoft.hpay100.HPaySdkActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PayDialogClickListener implements DialogInterface.OnClickListener {
    public final HPaySdkActivity activity;

    public PayDialogClickListener(HPaySdkActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        if (HPaySdkActivity.getPayOrder(activity) != null) {
            ActivityResult result = new ActivityResult();
            result.setPayStatus(3);
            result.setOrderIdApp(HPaySdkActivity.getPayOrder(activity).mOrderidAPP);
            result.setPayId(HPaySdkActivity.getPayOrder(activity).mPayId);
            result.setOrderAmount(HPaySdkActivity.getPayOrder(activity).mAmount);
            result.setRealAmount(HPaySdkActivity.getPayOrder(activity).mRealAmount);
            result.setPayName(HPaySdkActivity.getPayOrder(activity).mPayName);
            result.setScheme(HPaySdkActivity.getPayOrder(activity).mScheme);
            result.setCodeType(HPaySdkActivity.getPayOrder(activity).mCodeType);
            // Read once into a local so the null check and the call use the same callback.
            PayResultCallback callback = HPaySdkActivity.payCallback;
            if (callback != null) {
                callback.onResult(result);
            }
            // Finishes before reporting; the report reads the order again and uses the application
            // context rather than the activity.
            activity.finish();
            PayReporter.reportPayResult(activity.getApplicationContext(),
                HPaySdkActivity.getPayOrder(activity).mOrderidAPP, HPaySdkActivity.getPayOrder(activity).mOrderidHR,
                HPaySdkActivity.getPayOrder(activity).mChType, HPaySdkActivity.getPayOrder(activity).mChID,
                HPaySdkActivity.getPayOrder(activity).mScheme, HPaySdkActivity.getPayOrder(activity).mPayId,
                HPaySdkActivity.getPayOrder(activity).mAmount, "1", "", 5);
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
