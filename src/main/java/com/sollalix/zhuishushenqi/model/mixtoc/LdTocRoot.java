/*
 * Wraps an array of LdTocResult entries behind a plain getter and setter.
 */
package com.sollalix.zhuishushenqi.model.mixtoc;

public class LdTocRoot {

    private LdTocResult[] result;

    public LdTocResult[] getResult() {
        return result;
    }

    public void setResult(LdTocResult[] result) {
        this.result = result;
    }
}
