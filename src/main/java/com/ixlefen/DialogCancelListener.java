/*
 * Turns a dialog cancel event into a DialogCancelCallback call, and does nothing when no callback
 * was given.
 */
package com.ixlefen;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogCancelCallback cancelCallback;

    public DialogCancelListener(DialogCancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (null != cancelCallback) {
            cancelCallback.onDialogCancel();
        }
    }
}
