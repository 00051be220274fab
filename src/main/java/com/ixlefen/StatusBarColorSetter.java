package com.ixlefen;

import android.view.Window;

public interface StatusBarColorSetter {

    void setStatusBarColor(Window window, int color);
}
