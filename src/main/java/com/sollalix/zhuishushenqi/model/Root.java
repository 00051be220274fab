package com.sollalix.zhuishushenqi.model;

/**
 * The plain answer of a server action: whether it went through, and the server's code when not.
 */
public class Root {
    public boolean ok;
    public String code;

    public boolean isOk() {
        return ok;
    }

    public String getCode() {
        return code;
    }
}
