/*
 * Holds two strings, serialcontent and serialurl, each reached through a plain getter and setter,
 * with no checks on either value.
 */
package com.sollalix.zhuishushenqi.model.mixtoc;

public class SsChapter {

    private String serialcontent;
    private String serialurl;

    public String getSerialcontent() {
        return serialcontent;
    }

    public String getSerialurl() {
        return serialurl;
    }

    public void setSerialcontent(String serialcontent) {
        this.serialcontent = serialcontent;
    }

    public void setSerialurl(String serialurl) {
        this.serialurl = serialurl;
    }
}
