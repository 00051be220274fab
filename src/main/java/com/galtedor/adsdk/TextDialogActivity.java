package com.galtedor.adsdk;

import android.content.Context;

/**
 * Shows a text (such as an app's description) under its title, until closed.
 */
public class TextDialogActivity extends MessageDialogActivity {

    public static void skipTextDialogActivity(Context context, String title, String text) {
        context.startActivity(createIntent(context, TextDialogActivity.class, title, text));
    }
}
