package com.ixlefen;

/**
 * A screen showing a web page, told when the page changed the status bar color.
 */
public interface WebViewHost {
    void updateStatusBar();
}
