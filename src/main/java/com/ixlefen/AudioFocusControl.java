package com.ixlefen;

/**
 * Two callbacks: one asks for focus, the other gives it up.
 */
public interface AudioFocusControl {
    void requestFocus();
    void abandonFocus();
}
