package com.ixlefen;

/**
 * Told when a dialog is cancelled.
 */
public interface DialogCancelCallback {
    void onDialogCancel();
}
