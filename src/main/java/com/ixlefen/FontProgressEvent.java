package com.ixlefen;

/** A font download's progress, for the font at the given index of the font list. */
public class FontProgressEvent {

    public final int index;
    public final int progress;

    public FontProgressEvent(int index, int progress) {
        this.index = index;
        this.progress = progress;
    }

    public int getIndex() {
        return index;
    }

    public int getPosition() {
        return index;
    }

    public int getProgress() {
        return progress;
    }
}
