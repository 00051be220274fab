package com.ixlefen;

import android.app.AlertDialog;
import android.content.Context;

/** The app's plain confirm dialog: title, message and two buttons. */
public class CommonDialogBuilder extends AlertDialog.Builder {

    public CommonDialogBuilder(Context context) {
        super(context);
    }
}
