/*
 * Handles the deny button of an SSL error dialog. It cancels the dialog, records that the handler
 * must not proceed, logs the denial, sets a cancelled pay result and finishes the owning activity,
 * tracking the click for analytics last.
 */
package com.ixlefen;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SslDeniedClickListener implements DialogInterface.OnClickListener {
    public final SslErrorInfo owner;

    public SslDeniedClickListener(SslErrorInfo sslErrorInfo) {
        this.owner = sslErrorInfo;
    }

    @Override // android.content.DialogInterface.OnClickListener
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        this.owner.dialog.cancel();
        SslPreference.setProceed(this.owner.handler, false);
        AppLogger2.logDebug("net", "SSLDenied", "1");
        PayResult2.setResult(PayResult2.getCancelResult());
        this.owner.activity.finish();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
