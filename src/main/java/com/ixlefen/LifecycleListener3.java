package com.ixlefen;

/**
 * Two callbacks: one asks for focus, the other gives it up.
 */
public interface LifecycleListener3 {
    void requestFocus();
    void abandonFocus();
}
