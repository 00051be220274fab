package com.ixlefen;

/** A download's progress in percent, for the row at the given position. */
public class DownloadProgressEvent {
    public final int progress;
    public final int position;

    public DownloadProgressEvent(int progress, int position) {
        this.progress = progress;
        this.position = position;
    }

    public int getProgress() {
        return progress;
    }

    public int getPosition() {
        return position;
    }
}
