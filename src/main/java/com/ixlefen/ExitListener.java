package com.ixlefen;

import android.content.DialogInterface;

/** The warning's exit button: the load is cancelled and the page's activity closed. */
public class ExitListener implements DialogInterface.OnClickListener {
    public final SslWarningRunnable warning;

    public ExitListener(SslWarningRunnable warning) {
        this.warning = warning;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppLogger2.logDebug("net", "SSLDenied", "1");
        warning.handler.cancel();
        dialog.dismiss();
        warning.dialog.n.finish();
    }
}
