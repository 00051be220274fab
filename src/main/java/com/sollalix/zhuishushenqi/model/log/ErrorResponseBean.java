/*
 * Holds the code, describe and msg that come back from submitting error logs, and decides whether
 * that submission counts as a success.
 */
package com.sollalix.zhuishushenqi.model.log;

import android.text.TextUtils;

import java.io.Serializable;

public class ErrorResponseBean implements Serializable {
    private String code;
    private String describe;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getDescribe() {
        return describe;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Counts as success when code is null or empty, or when it equals "10000" ignoring case. For
     * example, a code of "10001" gives false, and a missing code gives true.
     */
    public boolean success() {
        return TextUtils.isEmpty(code) || code.equalsIgnoreCase("10000");
    }

    @Override
    public String toString() {
        return "ErrorResponseBean{" +
                "code='" + code + '\'' +
                ", describe='" + describe + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
