package com.ixlefen;

import android.app.Activity;
import android.app.AlertDialog;

/** Asked when the user leaves a reward page before its time is up: stay, or leave without the reward. */
public class BackPressDialog {

    public static void show(final Activity activity) {
        if (ActivityUtils.isActivityFinished(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("浏览满60秒即可获得奖励，确定要离开吗？")
                .setPositiveButton("继续浏览", null)
                .setNegativeButton("离开", (dialog, which) -> activity.finish())
                .show();
    }
}
