package com.android.zhuishushenqi.model.event;

/** Progress of the local book scan: the number of books found and whether the scan is over. */
public class LocalBookScanProgressEvent {
    private final int size;
    private final boolean complete;

    public LocalBookScanProgressEvent(int size, boolean complete) {
        this.size = size;
        this.complete = complete;
    }

    public int getSize() {
        return size;
    }

    public boolean isComplete() {
        return complete;
    }
}
