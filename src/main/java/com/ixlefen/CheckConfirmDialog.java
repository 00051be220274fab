package com.ixlefen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

/**
 * Builds a confirmation dialog with a title, an optional check box and confirm and cancel
 * buttons; confirm reports whether the box was checked.
 */
public class CheckConfirmDialog {
    private final Context context;
    private final String title;
    private final String checkText;
    private final String confirmText;
    private final String cancelText;
    private final boolean showCheck;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;

    public CheckConfirmDialog(Context context, String title, String checkText, String confirmText, String cancelText,
            boolean showCheck, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.context = context;
        this.title = title;
        this.checkText = checkText;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.showCheck = showCheck;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public Dialog build() {
        final CheckBox checkBox = new CheckBox(context);
        checkBox.setText(checkText);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton(confirmText, (dialog, which) -> {
                    if (confirmListener != null) {
                        confirmListener.onConfirm(showCheck && checkBox.isChecked());
                    }
                })
                .setNegativeButton(cancelText, (dialog, which) -> {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                });
        if (showCheck) {
            builder.setView(checkBox);
        }
        return builder.create();
    }

    public interface OnConfirmListener {
        void onConfirm(boolean selected);
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
