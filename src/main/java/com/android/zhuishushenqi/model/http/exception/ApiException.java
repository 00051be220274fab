package com.android.zhuishushenqi.model.http.exception;

/**
 * An error answered by the server; its message is the server's. NormalSubscriber reports it as
 * ErrorType.SERVERERROR.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
