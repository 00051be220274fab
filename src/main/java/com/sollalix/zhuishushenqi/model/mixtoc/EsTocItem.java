/*
 * Holds one table-of-contents entry with a chapter_name string, a curl string and an integer sort
 * value, read and written only through plain getters and setters.
 */
package com.sollalix.zhuishushenqi.model.mixtoc;

public class EsTocItem {

    private String curl;
    private String chapter_name;
    private int sort;

    public String getChapter_name() {
        return chapter_name;
    }

    public String getCurl() {
        return curl;
    }

    public int getSort() {
        return sort;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setCurl(String curl) {
        this.curl = curl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
