package com.ixlefen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;

/**
 * Builds the bottom dialog that lists the reasons an ad can be reported for.
 */
public class ComplaintDialogBuilder {

    /** Told which reason was tapped, by its position in the list. */
    public interface OnReportListener {
        void onReport(int position);
    }

    private final Activity activity;
    private final String[] items;
    private final OnReportListener listener;

    public ComplaintDialogBuilder(Activity activity, String[] items, OnReportListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    /** The dialog, shown at the bottom of the screen; a tap reports the reason and closes it. */
    public Dialog create() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(items, (d, which) -> {
                    d.dismiss();
                    if (listener != null) {
                        listener.onReport(which);
                    }
                })
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }
}
