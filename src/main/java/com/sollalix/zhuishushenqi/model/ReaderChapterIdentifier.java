/*
 * Identifies a reader's chapter source by book id and table-of-contents host, stamped with its
 * creation time. Equality and hashing use only the two ids, while ordering uses only the time, so
 * sorting arranges identifiers by age while sets and maps match them by ids.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.Calendar;

public class ReaderChapterIdentifier implements Comparable<ReaderChapterIdentifier> {
    private String bookId;
    private long createTime;
    private String tocHost;

    public ReaderChapterIdentifier(String bookId, String tocHost) {
        this.bookId = bookId;
        this.tocHost = tocHost;
        // Read from the system clock at construction, in milliseconds since the epoch;
        // setCreateTime can overwrite it later.
        this.createTime = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Any failure is caught, its stack trace printed and false returned. This covers o of another
     * type (ClassCastException) and o being null or holding a null bookId or tocHost
     * (NullPointerException).
     */
    public boolean equals(Object o) {
        boolean z = false;
        try {
            ReaderChapterIdentifier readerChapterIdentifier = (ReaderChapterIdentifier) o;
            if (readerChapterIdentifier.bookId.equals(this.bookId) && readerChapterIdentifier.tocHost.equals(this.tocHost)) {
                z = true;
            }
            return z;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getBookId() {
        return this.bookId;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getTocHost() {
        return this.tocHost;
    }

    public int hashCode() {
        // Hashes bookId alone, which stays consistent with equals because equal objects share a
        // bookId. When either field is null it falls back to the identity hash, and such an object
        // never compares equal through equals.
        return (this.bookId == null || this.tocHost == null) ? super.hashCode() : this.bookId.hashCode();
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTocHost(String tocHost) {
        this.tocHost = tocHost;
    }

    @Override
    public int compareTo(ReaderChapterIdentifier readerChapterIdentifier) {
        // A null argument counts as smaller, so this object sorts after it.
        if (readerChapterIdentifier == null) {
            return 1;
        }
        // Older identifiers sort first: one created at 1000 ms compared with one created at 2000
        // ms gives a negative result.
        return Long.compare(this.createTime, readerChapterIdentifier.getCreateTime());
    }
}
