package com.ixlefen;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.SslErrorHandler;

/** One certificate warning shown to the user: its page, dialog, handler and the key the answer is kept under. */
public class SslErrorInfo {
    public final Activity activity;
    public final Dialog dialog;
    public final SslErrorHandler handler;
    public final String key;

    public SslErrorInfo(Activity activity, Dialog dialog, SslErrorHandler handler, String key) {
        this.activity = activity;
        this.dialog = dialog;
        this.handler = handler;
        this.key = key;
    }
}
