/*
 * Callback that receives an error reported as a message string.
 */
package com.ixlefen;

public interface ErrorCallback {
    void onError(String message);
}
