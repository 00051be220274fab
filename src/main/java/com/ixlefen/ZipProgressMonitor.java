/*
 * Holds the progress of a zip operation: current entry, byte counts, percent, state, result code
 * and error. addProgress accumulates bytes and blocks the calling thread while paused is set. fail
 * and succeed reset the counters, then set result 2 or 0.
 */
package com.ixlefen;

import net.lingala.zip4j.exception.ZipException;

public class ZipProgressMonitor {

    public String fileName;
    public int currentIndex;
    public long totalSize;
    public long downloadedSize;
    public int percent;
    public boolean cancelled;
    public int state;


    public boolean paused;

    public int result;
    public Throwable error;

    public ZipProgressMonitor() {
        reset();
        percent = 0;
    }

    public void fail(Throwable t) throws ZipException {
        reset();
        result = 2;
        error = t;
    }

    public void succeed() throws ZipException {
        this.reset();
        result = 0;
    }

    public int getState() {
        return state;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Leaves cancelled, paused, result and error as they are.
     */
    public void reset() {
        currentIndex = -1;
        state = 0;
        fileName = null;
        totalSize = 0;
        downloadedSize = 0;
        percent = 0;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public void setFileName(String name) {
        this.fileName = name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotalSize(long size) {
        this.totalSize = size;
    }

    public void addProgress(long progress) {
        downloadedSize += progress;
        if (totalSize > 0) {
            // E.g. 300 of 1200 bytes gives 25. The step is skipped while totalSize is 0, and
            // percent is capped at 100 when more bytes arrive than announced.
            percent = (int) (downloadedSize * 100 / totalSize);
            if (percent > 100) {
                percent = 100;
            }
        }
        // Polls every 150 ms and swallows interrupts, so only another thread clearing paused ends
        // the wait.
        while (paused) {
            try {
                Thread.sleep(150L);
            } catch (InterruptedException e) {

            }
        }
    }

    public void setResult(int result) {
        this.result = result;
    }
}
