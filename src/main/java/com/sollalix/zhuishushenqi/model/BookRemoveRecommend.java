/*
 * Maps a recommendation list response: an ok flag, a style string, a total, and the RecommendBook
 * entries, each read and written directly.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.ArrayList;

public class BookRemoveRecommend {
    /**
     * Declared as the concrete ArrayList type, so the setter accepts only an ArrayList and the
     * getter returns the stored list itself rather than a copy.
     */
    private ArrayList<RecommendBook> data;
    private boolean ok;
    private String style;
    private int total;

    public ArrayList<RecommendBook> getData() {
        return this.data;
    }

    public String getStyle() {
        return this.style;
    }

    public int getTotal() {
        return this.total;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setData(ArrayList<RecommendBook> data) {
        this.data = data;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
