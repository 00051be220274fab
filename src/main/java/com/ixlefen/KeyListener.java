package com.ixlefen;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the back key so the dialog is not dismissed by it.
 */
public final class KeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key, while every other key is left to the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
