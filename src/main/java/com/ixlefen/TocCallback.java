package com.ixlefen;

/** Told when a book's table of contents and chapter states are ready. */
public interface TocCallback {
    void onReady();
}
