package com.ixlefen.openapi.entity;

/** An open-API answer: code 0 is success, msg tells why not, data is the payload. */
public class OpenResponse<T> {
    private int code;
    private String msg;
    private T data;

    public OpenResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccessful() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
