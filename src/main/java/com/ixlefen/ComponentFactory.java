package com.ixlefen;

/** Marks the classes that make one kind of component through their static create methods. */
public interface ComponentFactory {

    /** The WebView pool that WebViewHolder takes its WebView from. */
    static WebViewPool getInstance() {
        return WebViewPool.INSTANCE;
    }
}
