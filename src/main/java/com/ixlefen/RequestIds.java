/*
 * Holds six string ids for a request, each starting at "-1" until assigned; the setters overwrite
 * a single field with no checks, and every field is public.
 */
package com.ixlefen;

public class RequestIds {
    public String bookId = "-1";
    public String chapterId = "-1";
    public String fileId = "-1";
    public String pageId = "-1";
    public String sortId = "-1";
    public String sourceId = "-1";

    public void setSourceId(String str) {
        this.sourceId = str;
    }

    public void setBookId(String str) {
        this.bookId = str;
    }

    public void setSortId(String str) {
        this.sortId = str;
    }

    public void setChapterId(String str) {
        this.chapterId = str;
    }

    public void setFileId(String str) {
        this.fileId = str;
    }
}
