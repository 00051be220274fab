/*
 * Holds an error code and message as public mutable fields, filled through the two-argument
 * constructor or setMessage, and joins them into one string for logging or display.
 */
package com.ixlefen;

import android.text.TextUtils;

public class ApiError {

    public String code;
    public String message;

    public ApiError() {
    }

    public ApiError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return this.code;
    }

    /**
     * Null or empty parts are replaced with placeholders; for example, code "404" with a null
     * message gives "404 message: message is null".
     */
    public String getDescription() {
        return new StringBuilder()
                .append(TextUtils.isEmpty(this.code) ? "code is null" : this.code)
                .append(" message: ")
                .append(TextUtils.isEmpty(this.message) ? "message is null" : this.message)
                .toString();
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
