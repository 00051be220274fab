/*
 * Serializable holder of two flags, one marking the current page and one marking a discuss entry,
 * both false until set.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.model;

import java.io.Serializable;

public class ChapterModel implements Serializable {
    private boolean isCurrentPage = false;
    private boolean isDiscuss = false;

    public boolean isCurrentPage() {
        return this.isCurrentPage;
    }

    public boolean isDiscuss() {
        return this.isDiscuss;
    }

    public void setCurrentPage(boolean currentPage) {
        this.isCurrentPage = currentPage;
    }

    public void setDiscuss(boolean discuss) {
        this.isDiscuss = discuss;
    }
}
