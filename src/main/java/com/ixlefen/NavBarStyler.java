package com.ixlefen;

/**
 * Takes the title bar and status bar colors a web page asks for.
 */
public interface NavBarStyler {
    void setTitleBarColor(int color);

    void setStatusBarColor(int color);
}
