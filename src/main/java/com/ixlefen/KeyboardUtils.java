/*
 * Hides or shows the soft keyboard for an EditText and sets the activity window's soft input mode
 * to match, with overloads that fetch the InputMethodManager from the activity.
 */
package com.ixlefen;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    public static void hideSoftInput(Activity activity, EditText editText) {
        // "input_method" is the system service name for the InputMethodManager.
        hideSoftInput(activity, editText, (InputMethodManager) activity.getSystemService("input_method"));
    }

    public static void hideSoftInput(Activity activity, EditText editText, InputMethodManager inputMethodManager) {
        // Any exception, such as a null manager or window, is caught and printed, so the caller
        // never sees a failure.
        try {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            // state hidden
            activity.getWindow().setSoftInputMode(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showSoftInput(Activity activity, EditText editText) {
        showSoftInput(activity, editText, (InputMethodManager) activity.getSystemService("input_method"));
    }

    public static void showSoftInput(Activity activity, EditText editText, InputMethodManager inputMethodManager) {
        try {
            inputMethodManager.showSoftInput(editText, 0);
            // state always visible, adjust resize
            activity.getWindow().setSoftInputMode(21);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
