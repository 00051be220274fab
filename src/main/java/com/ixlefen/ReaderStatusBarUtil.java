package com.ixlefen;

import android.app.Activity;
import android.view.WindowManager;

/** Shows and hides the system status bar over the reader, as its "show status bar" setting says. */
public class ReaderStatusBarUtil {

    public static void showStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
