package com.ixlefen;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The reader comment box's keyboard. */
public class UiUtils {

    /** Closes the soft keyboard that the view's window shows. */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
