package com.ixlefen;

import android.app.Activity;
import android.app.ProgressDialog;

/** A spinner with a message, shown over a page while it works. */
public class LoadingDialog {
    private final Activity activity;
    private final String message;
    private ProgressDialog dialog;

    public LoadingDialog(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    /** Shows the spinner; a cancelable one goes away on back. */
    public void show(boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage(message);
        }
        dialog.setCancelable(cancelable);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showDialog(boolean cancelable) {
        show(cancelable);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    /** Dismisses the spinner for good, when the page goes. */
    public void destroy() {
        dismiss();
        dialog = null;
    }

    public void release() {
        destroy();
    }
}
