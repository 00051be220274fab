/*
 * Declares one callback method that takes two int arguments.
 */
package com.ixlefen;

public interface SizeReadyCallback {
    void onSizeReady(int i, int i2);
}
