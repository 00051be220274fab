package com.ixlefen;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface GiveBackPopupListener {
    /**
     * Close button click event
     */
    void onCloseClick();
}
