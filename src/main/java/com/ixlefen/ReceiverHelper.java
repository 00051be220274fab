package com.ixlefen;

import android.app.Activity;

/** Keeps a page's night layer in step with the theme: refresh() re-applies it after a theme change. */
public class ReceiverHelper extends ThemeHelper {
    private final Activity activity;

    public ReceiverHelper(Activity activity) {
        this.activity = activity;
    }

    public static ReceiverHelper create(Activity activity) {
        ReceiverHelper helper = new ReceiverHelper(activity);
        helper.attachActivity(activity);
        return helper;
    }

    public void refresh() {
        detachActivity(activity);
        attachActivity(activity);
    }
}
