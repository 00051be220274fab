package com.ixlefen;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * The app's popup windows: a platform PopupWindow made for a context.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }
}
