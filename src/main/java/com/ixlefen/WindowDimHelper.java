package com.ixlefen;

import android.view.Window;
import android.view.WindowManager;

/**
 * Dims the window behind a popup while it shows, and lifts the dimming again.
 */
public final class WindowDimHelper {
    public static final float DIM_ALPHA = 0.5f;

    private WindowDimHelper() {
    }

    public static void setDim(Window window, boolean dim) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = dim ? DIM_ALPHA : 1f;
        window.setAttributes(params);
    }
}
