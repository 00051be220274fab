package com.ixlefen;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;

/**
 * Asks before removing books, optionally offering a box to delete their local files too; confirm
 * reports whether that box was ticked.
 */
public class DeleteConfirmDialog {

    public interface ConfirmListener {
        void onConfirm(boolean deleteCache);
    }

    public interface CancelListener {
        void onCancel();
    }

    private final Activity activity;
    private final String title;
    private final String checkText;
    private final String confirmText;
    private final String cancelText;
    private final boolean showCheck;
    private final ConfirmListener confirmListener;
    private final CancelListener cancelListener;

    public DeleteConfirmDialog(Activity activity, String title, String checkText, String confirmText, String cancelText,
                               boolean showCheck, ConfirmListener confirmListener, CancelListener cancelListener) {
        this.activity = activity;
        this.title = title;
        this.checkText = checkText;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.showCheck = showCheck;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public AlertDialog build() {
        final CheckBox checkBox = new CheckBox(activity);
        checkBox.setText(checkText);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title)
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
}
