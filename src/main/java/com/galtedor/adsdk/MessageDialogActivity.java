package com.galtedor.adsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shows a message (such as an app's permissions) under its title, until closed.
 */
public class MessageDialogActivity extends Activity {

    public static void skipMessageDialogActivity(Context context, String title, String message) {
        context.startActivity(createIntent(context, MessageDialogActivity.class, title, message));
    }

    static Intent createIntent(Context context, Class<?> activity, String title, String message) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(getIntent().getStringExtra("title"))
                .setMessage(getIntent().getStringExtra("message"))
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
