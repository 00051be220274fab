package com.ixlefen;

/** The reader's font was switched to the given font file (name with extension). */
public class FontFileEvent {
    public final String fileName;

    public FontFileEvent(String fileName) {
        this.fileName = fileName;
    }
}
