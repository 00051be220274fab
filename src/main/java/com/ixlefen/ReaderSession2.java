/*
 * Mutable holder for one session's bookkeeping: timestamp, status code, retry count, session id
 * and paging position. Every number starts at -1 and the id at null, so an unset field reads -1 or
 * null rather than 0. Only the two paging fields have getters. The other fields are set through
 * setters and are otherwise reachable only as public fields.
 */
package com.ixlefen;

public class ReaderSession2 {

    public long timestamp = -1;
    public int statusCode = -1;
    public int retryCount = -1;
    public String sessionId = null;

    public int pageIndex = -1;
    public int pageSize = -1;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
