package com.ixlefen;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog around one content view, made by its DialogBuilder: create() makes it, build() makes
 * and shows it. The default style puts it full width at the bottom of the screen.
 */
public class AlertDialogWrapper extends Dialog {

    public AlertDialogWrapper(Context context, int theme) {
        super(context, theme);
    }

    public static class DialogBuilder {
        private final Context context;
        private final int theme;
        private View view;
        private boolean cancelable = true;
        private boolean defaultStyle;

        public DialogBuilder(Context context) {
            this(context, 0);
        }

        public DialogBuilder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public DialogBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public DialogBuilder setContentView(View view) {
            return setView(view);
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setCancelable() {
            return setCancelable(true);
        }

        public DialogBuilder withDefaultStyle() {
            this.defaultStyle = true;
            return this;
        }

        public AlertDialogWrapper create() {
            AlertDialogWrapper dialog = new AlertDialogWrapper(context, theme);
            if (view != null) {
                dialog.setContentView(view);
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            if (defaultStyle && window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        public AlertDialogWrapper build() {
            AlertDialogWrapper dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
