package com.sollalix.zhuishushenqi.model;

/**
 * The answer of a posting or voting action: whether it went through, and the server's code when
 * not (e.g. "11000").
 */
public class ResultStatus {
    private boolean ok;
    private String code;

    public boolean isOk() {
        return ok;
    }

    public String getCode() {
        return code;
    }
}
