/*
 * A checked exception for a missing network connection; each constructor only forwards to
 * Exception. NormalSubscriber.onError maps it to ErrorType.DISCONNECT, and because it is not an
 * IOException the order of that branch does not matter.
 */
package com.android.zhuishushenqi.model.http.response;

public class NetworkConnectException extends Exception {

    public NetworkConnectException() {
    }

    public NetworkConnectException(String message) {
        super(message);
    }

    public NetworkConnectException(String message, Throwable cause) {
        super(message, cause);
    }

    public NetworkConnectException(Throwable cause) {
        super(cause);
    }

    public NetworkConnectException(String message, Throwable cause, boolean enableSuppression,
            boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
