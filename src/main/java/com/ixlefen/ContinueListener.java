package com.ixlefen;

import android.content.DialogInterface;

/** The warning's continue button: the page goes on loading. */
public class ContinueListener implements DialogInterface.OnClickListener {
    public final SslWarningRunnable warning;

    public ContinueListener(SslWarningRunnable warning) {
        this.warning = warning;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppLogger2.logDebug("net", "SSLProceed", "1");
        warning.handler.proceed();
        dialog.dismiss();
    }
}
