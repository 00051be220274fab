/*
 * Builds full-width dialogs in the ScenePopupDialog style around a caller-supplied content view.
 * Every factory method ends in createDimDialog; the shorter ones fill in centre gravity and a dim
 * of 0.5. BaseDialog sets up content and window in onCreate and leaves the window settings to
 * applyWindowConfig, which DialogHandle implements; an optional listener can consume the back key.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.android.zhuishushenqi.R;

public class DialogManager {
    /**
     * Only a showing dialog is dismissed; null is ignored, and any exception from dismiss is
     * printed rather than thrown.
     */
    public static void dismissSafely(BaseDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissQuietly();
        }
    }

    public static DialogHandle createCenterDialog(Activity activity, View dialogView) {
        return createGravityDialog(activity, dialogView, Gravity.CENTER);
    }

    public static DialogHandle createGravityDialog(Activity activity, View dialogView, int gravity) {
        return createDimDialog(activity, dialogView, gravity, 0.5f);
    }

    public static DialogHandle createDimDialog(Activity activity, View dialogView, int gravity, float dimAmount) {
        return new DialogHandle(activity, dialogView, gravity, dimAmount);
    }

    public static class DialogHandle extends BaseDialog {
        public int gravity = Gravity.CENTER;
        public float dimAmount = 0.5f;

        public DialogHandle(Context context, View contentView) {
            super(context, contentView);
        }

        public DialogHandle(Context context, View contentView, int gravity, float dimAmount) {
            super(context, contentView);
            this.gravity = gravity;
            this.dimAmount = dimAmount;
        }

        @Override
        public void applyWindowConfig() {
            // getWindow can return null, so the window is configured only when one exists.
            if (getWindow() != null) {
                // The window gets a transparent background and full width with height wrapping its
                // content, then the chosen gravity and the dim amount applied behind the dialog.
                getWindow().setBackgroundDrawable(new ColorDrawable(0));
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                getWindow().setGravity(gravity);
                getWindow().setDimAmount(dimAmount);
            }
        }

        @Override
        public void show() {
            super.show();
        }
    }

    public abstract static class BaseDialog extends Dialog {
        public OnBackKeyListener keyListener;
        public View contentView;

        public BaseDialog(Context context, View contentView) {
            super(context, R.style.ScenePopupDialog);
            this.contentView = contentView;
        }

        public abstract void applyWindowConfig();

        public void dismissQuietly() {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void displayDialog() {
            show();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The no-title feature must be requested before setContentView; the window config is
            // applied after the content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(contentView);
            applyWindowConfig();
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true from onBackKey consumes the back key; returning false, or
                    // having no listener, leaves the default dialog behaviour.
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        if (null != keyListener) {
                            return keyListener.onBackKey();
                        }
                    }
                    return false;
                }
            });
        }

        public interface OnBackKeyListener {
            boolean onBackKey();
        }
    }
}
