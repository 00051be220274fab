package com.sollalix.zhuishushenqi.model;

/**
 * The plain answer of a server action: whether it went through, and the server's code when not.
 */
public class Root {
    private boolean ok;
    private String code;

    public boolean isOk() {
        return ok;
    }

    public String getCode() {
        return code;
    }
}
