package com.ixlefen;

import android.app.Activity;
import android.app.Dialog;

/** The share menu of a book: the chosen share channel goes to the listener, as does the menu's closing. */
public class BookMenuDialog {

    public interface MenuListener {
        void onItemSelected(int type);

        void onDismiss();
    }

    private final Activity activity;
    private final MenuListener listener;

    public BookMenuDialog(Activity activity, MenuListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public Dialog build() {
        Dialog dialog = new WechatShareDialog(activity, listener::onItemSelected).buildDialog();
        dialog.setOnDismissListener(d -> listener.onDismiss());
        return dialog;
    }
}
