/*
 * Read-only result holding an error code and a message; isOk treats code 0 as success.
 */
package com.sollalix.zhuishushenqi.model;

public class UserBindResult {
    private int ecode;
    private String message;

    public int getEcode() {
        return this.ecode;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * A fresh instance has ecode 0, so isOk is true until the field is filled.
     */
    public boolean isOk() {
        if (this.ecode == 0) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "UserBindResult{ecode=" + this.ecode + ", message='" + this.message + '\'' + '}';
    }
}
