/*
 * Callback interface that reports a failure as a single integer code.
 */
package com.ixlefen;

public interface ErrorCallback2 {
    void onFailure(int code);
}
