package com.ixlefen;

/** Bytes a download or one of its blocks has taken since it (re)started. */
public class ProgressInfo {
    public long totalBytes;

    public synchronized void add(long bytes) {
        totalBytes += bytes;
    }

    public synchronized void reset() {
        totalBytes = 0L;
    }
}
