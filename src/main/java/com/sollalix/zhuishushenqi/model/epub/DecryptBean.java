/*
 * Holds a decryption key and IV as strings; both fields are public, so the getters and setters are
 * only one way to reach them.
 */
package com.sollalix.zhuishushenqi.model.epub;

public class DecryptBean {

    public String decKey;
    public String decIv;

    public String getDecIv() {
        return decIv;
    }

    public String getDecKey() {
        return decKey;
    }

    public void setDecIv(String decIv) {
        this.decIv = decIv;
    }

    public void setDecKey(String decKey) {
        this.decKey = decKey;
    }
}
