package com.ixlefen;

import android.app.AlertDialog;
import android.content.Context;

/** The reader's one-choice list (page-turn animation, screen-off time): a tap picks the entry and closes it. */
public class ReaderSelectDialog {

    public interface OnOptionSelectedListener {
        void onReport(int index);
    }

    private final Context context;
    private final String[] options;
    private final int selected;
    private final OnOptionSelectedListener listener;

    public ReaderSelectDialog(Context context, String[] options, int selected, OnOptionSelectedListener listener) {
        this.context = context;
        this.options = options;
        this.selected = selected;
        this.listener = listener;
    }

    public AlertDialog build() {
        return new AlertDialog.Builder(context)
                .setSingleChoiceItems(options, selected, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onReport(which);
                })
                .create();
    }
}
