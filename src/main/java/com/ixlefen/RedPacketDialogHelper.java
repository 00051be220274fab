package com.ixlefen;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The shelf's red packet popup: shows the coins on offer and their range. The coins come with a
 * reward video (adCode, scene); reward ads are not served here, so the popup only informs.
 * isShowing keeps a second popup from stacking on an open one.
 */
public class RedPacketDialogHelper {
    public static boolean isShowing;

    public static void show(Activity activity, String title, String range, String adCode, int scene, boolean isPrimary) {
        if (activity == null || activity.isFinishing() || isShowing) {
            return;
        }
        isShowing = true;
        new AlertDialog.Builder(activity).setTitle(title).setMessage(range)
                .setPositiveButton("确认", (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> isShowing = false)
                .show();
    }
}
