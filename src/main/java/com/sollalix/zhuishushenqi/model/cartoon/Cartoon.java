/*
 * Pairs a book id with a list of DownloadChapterInfo records in a mutable holder that has only
 * getters and setters and does no checks.
 */
package com.sollalix.zhuishushenqi.model.cartoon;

import com.android.zhuishushenqi.model.db.dbmodel.DownloadChapterInfo;

import java.util.List;

public class Cartoon {
    private String bookId;
    /**
     * Held by reference: the setter stores the caller's list and the getter returns that same
     * list, so changes on either side are shared.
     */
    private List<DownloadChapterInfo> downloadChapterInfos;

    public String getBookId() {
        return this.bookId;
    }

    public List<DownloadChapterInfo> getDownloadChapterInfos() {
        return this.downloadChapterInfos;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setDownloadChapterInfos(List<DownloadChapterInfo> downloadChapterInfos) {
        this.downloadChapterInfos = downloadChapterInfos;
    }
}
