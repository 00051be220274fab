/*
 * Callback for a load: a slot result, a success message, or an error with its exception.
 */
package com.ixlefen;

public interface LoadCallback {

    void onResult(TanxBidAdSlot summary);
    void onSuccess(String message);

    void onError(String message, Exception e);
}
