/*
 * Callback pair for a check: either a failure with an int code and message, or a boolean result.
 */
package com.ixlefen;

public interface CheckCallback {
    void checkFailed(int i, String str);

    void checkResult(boolean z);
}
