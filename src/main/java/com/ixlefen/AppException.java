/*
 * Checked exception carrying either a message or a wrapped cause.
 */
package com.ixlefen;

public class AppException extends Exception {

    public AppException(String msg) {
        super(msg);
    }

    public AppException(Throwable cause) {
        super(cause);
    }
}
