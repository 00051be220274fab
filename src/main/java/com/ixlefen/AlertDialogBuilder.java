package com.ixlefen;

import android.app.AlertDialog;
import android.content.Context;

/** The app's alert dialogs, built as the platform's AlertDialog.Builder builds them. */
public class AlertDialogBuilder extends AlertDialog.Builder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
