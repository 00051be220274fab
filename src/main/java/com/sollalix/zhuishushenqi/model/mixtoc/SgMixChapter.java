/*
 * Holds two strings, a url and a block, with a plain getter and setter for each.
 */
package com.sollalix.zhuishushenqi.model.mixtoc;

public class SgMixChapter {

    private String url;
    private String block;

    public String getBlock() {
        return block;
    }

    public String getUrl() {
        return url;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
