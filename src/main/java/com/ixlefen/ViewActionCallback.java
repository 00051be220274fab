/*
 * Callbacks for showing a given view, showing a text message, or hiding the view.
 */
package com.ixlefen;

import android.view.View;

public interface ViewActionCallback {

    void showView(View fullDialog);

    void showMessage(String message);

    void hideView();
}
