/*
 * Holds a response with a string payload, an int ecode and a message; it has no toString, equals
 * or other logic, so the three fields are reached only through their accessors.
 */
package com.sollalix.zhuishushenqi.model;

public class PutRoot {
    private String data;
    private int ecode;
    private String message;

    public String getData() {
        return this.data;
    }

    public int getEcode() {
        return this.ecode;
    }

    public String getMessage() {
        return this.message;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEcode(int ecode) {
        this.ecode = ecode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
