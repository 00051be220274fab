package com.ixlefen;

import android.app.Activity;
import android.app.AlertDialog;

/** The read-aloud player's dialogs, shown on the activity in front. */
public final class TtsDialogHelper {

    private static Activity frontActivity() {
        Activity activity = AdActivityTracker.getInstance().activity;
        return activity == null || activity.isFinishing() ? null : activity;
    }

    public static void showErrorDialog(String message) {
        Activity activity = frontActivity();
        if (activity == null) {
            ToastUtil.show(message);
            return;
        }
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", null).show();
    }

    /** Asks to pick another voice; onConfirm runs on yes, onCancel (may be null) on no. */
    public static void showConfirmDialog(final Runnable onConfirm, final Runnable onCancel) {
        Activity activity = frontActivity();
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage("当前发音人不可用，是否切换发音人？")
                .setPositiveButton("切换", (dialog, which) -> {
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .show();
    }
}
