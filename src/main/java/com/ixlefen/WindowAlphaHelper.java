package com.ixlefen;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Dims an activity's window behind a popup, and lifts the dimming again (alpha 1). */
public final class WindowAlphaHelper {

    private WindowAlphaHelper() {
    }

    public static void setBackgroundAlpha(Activity activity, float alpha) {
        Window window = activity == null ? null : activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
