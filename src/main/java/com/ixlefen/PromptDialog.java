package com.ixlefen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sollalix.zhuishushenqi.ui.user.PayChargeActivity;

/** Asks the user to top up; confirming opens the charge page. */
public class PromptDialog extends AlertDialog {

    public PromptDialog(final Activity activity) {
        super(activity);
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity(new Intent(activity, PayChargeActivity.class));
            }
        });
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }
}
