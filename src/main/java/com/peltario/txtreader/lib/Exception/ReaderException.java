/*
 * Checked exception that carries an ErrorCode next to the usual message and cause, so callers can
 * branch on getErrorCode() instead of parsing message text.
 */
package com.peltario.txtreader.lib.Exception;

public class ReaderException extends Exception {

    private ErrorCode errorCode;


    public ReaderException(ErrorCode error) {
        this.errorCode = error;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public ReaderException(ErrorCode error, Throwable throwable) {
        super(throwable);
        this.errorCode = error;
    }

    public ReaderException(ErrorCode error, String message, Throwable throwable) {
        super(message, throwable);
        this.errorCode = error;
    }
}
