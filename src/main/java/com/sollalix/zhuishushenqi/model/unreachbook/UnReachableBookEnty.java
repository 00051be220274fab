/*
 * Holds a reply of an ok flag and a data string, kept as raw text with no parsing, through plain
 * getters and setters.
 */
package com.sollalix.zhuishushenqi.model.unreachbook;

public class UnReachableBookEnty {
    private String data;
    private boolean ok;

    public String getData() {
        return this.data;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
