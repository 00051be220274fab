/*
 * Extends TokenCode with an ok flag, a bookshelfUpdated string and a notAllow string array;
 * getNotAllow returns the stored array itself, so edits by the caller change this object.
 */
package com.sollalix.zhuishushenqi.model;

public class SyncUploadResult extends TokenCode {
    private String bookshelfUpdated;
    private String[] notAllow;
    private boolean ok;

    public String getBookshelfUpdated() {
        return this.bookshelfUpdated;
    }

    public String[] getNotAllow() {
        return this.notAllow;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setBookshelfUpdated(String bookshelfUpdated) {
        this.bookshelfUpdated = bookshelfUpdated;
    }

    public void setNotAllow(String[] notAllow) {
        this.notAllow = notAllow;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
