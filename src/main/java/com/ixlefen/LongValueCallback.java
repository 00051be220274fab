/*
 * Declares a single callback method that receives one long value.
 */
package com.ixlefen;

public interface LongValueCallback {
    void onValue(long value);
}
