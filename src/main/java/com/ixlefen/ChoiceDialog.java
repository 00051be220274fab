package com.ixlefen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** A list of choices under a title; the picked one's index goes to the listener. */
public class ChoiceDialog {

    public interface OnReportListener {
        void onReport(View view, int which);
    }

    public final Context context;
    public final String title;
    public final String[] items;
    public final int checkedItem;
    public final OnReportListener listener;

    /** checkedItem -1 marks none. */
    public ChoiceDialog(Context context, String title, String[] items, int checkedItem, OnReportListener listener) {
        this.context = context;
        this.title = title;
        this.items = items;
        this.checkedItem = checkedItem;
        this.listener = listener;
    }

    public Dialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        if (checkedItem >= 0) {
            builder.setSingleChoiceItems(items, checkedItem, (dialog, which) -> pick(dialog, which));
        } else {
            builder.setItems(items, (dialog, which) -> pick(dialog, which));
        }
        return builder.create();
    }

    public Dialog build() {
        return create();
    }

    private void pick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
        if (listener != null) {
            View view = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : null;
            listener.onReport(view, which);
        }
    }
}
