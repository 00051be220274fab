package com.ixlefen;

/** Posted when the font at the given index of the font list has downloaded. */
public class FontDownloadSuccessEvent {

    public final int index;

    public FontDownloadSuccessEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getPosition() {
        return index;
    }
}
