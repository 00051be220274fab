/*
 * A dialog click handler that lets a pending SSL error continue. It stores that this error's key
 * was proceeded, logs the choice, tells the error's handler to proceed, closes the dialog, and
 * then reports the click to Sensors Data.
 */
package com.ixlefen;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SslProceedListener implements DialogInterface.OnClickListener {
    /**
     * Supplies both the key stored in preferences and the handler that is told to proceed.
     */
    public final SslErrorInfo errorInfo;

    public SslProceedListener(SslErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        // The flag is saved before proceed is called, so it is already stored while the request
        // continues.
        SslPreference.setProceeded(this.errorInfo.key, true);
        AppLogger2.logDebug("net", "SSLProceed", "1");
        this.errorInfo.handler.proceed();
        dialogInterface.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
