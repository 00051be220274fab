package com.ixlefen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * A two-button question: a title, a message, the first button's text and listener, the second
 * button's text and listener. build and create make the dialog to show.
 */
public class ConfirmDialog {

    public interface ConfirmListener {
        void onPositiveClick();
    }

    public interface OnPositiveClickListener {
        void onPositiveClick();
    }

    public interface OnConfirmListener {
        void onOk();
    }

    /** The second button; each caller overrides the one it answers. */
    public interface CancelListener {
        default void onCancel() {
        }

        default void onNegativeClick() {
        }
    }

    public final Context context;
    public final String title;
    public final String message;
    public final String positiveText;
    public final String negativeText;
    public final Runnable onPositive;
    public final Runnable onNegative;

    private ConfirmDialog(Context context, String title, String message, String positiveText, String negativeText,
                          Runnable onPositive, Runnable onNegative) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.onPositive = onPositive;
        this.onNegative = onNegative;
    }

    public ConfirmDialog(Context context, String title, String message, String positiveText, String negativeText,
                         ConfirmListener listener) {
        this(context, title, message, positiveText, negativeText, listener, (CancelListener) null);
    }

    public ConfirmDialog(Context context, String title, String message, String positiveText, String negativeText,
                         OnPositiveClickListener listener) {
        this(context, title, message, positiveText, negativeText,
                listener == null ? null : (Runnable) listener::onPositiveClick, null);
    }

    public ConfirmDialog(Context context, String title, String message, String positiveText, String negativeText,
                         ConfirmListener listener, CancelListener cancelListener) {
        this(context, title, message, positiveText, negativeText,
                listener == null ? null : (Runnable) listener::onPositiveClick,
                cancelListener == null ? null : (Runnable) () -> {
                    cancelListener.onCancel();
                    cancelListener.onNegativeClick();
                });
    }

    public ConfirmDialog(Context context, String title, String message, String positiveText, String negativeText,
                         ConfirmListener listener, OnConfirmListener secondListener) {
        this(context, title, message, positiveText, negativeText,
                listener == null ? null : (Runnable) listener::onPositiveClick,
                secondListener == null ? null : (Runnable) secondListener::onOk);
    }

    public Dialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    if (onPositive != null) {
                        onPositive.run();
                    }
                })
                .setNegativeButton(negativeText, (dialog, which) -> {
                    if (onNegative != null) {
                        onNegative.run();
                    }
                })
                .create();
    }

    public Dialog create() {
        return build();
    }
}
