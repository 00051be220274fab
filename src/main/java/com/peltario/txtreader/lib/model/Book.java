/*
 * Serializable record of a book with no logic: identity, file location, metadata, the chapter in
 * use and the saved reading position in the nested BookMark, all as public fields.
 */
package com.peltario.txtreader.lib.model;

import java.io.Serializable;

public class Book implements Serializable {
    private static final long serialVersionUID = 1L;
    public String bookId;
    public String bookName;
    public String filePath;
    public boolean isLocal = false;
    public String author;
    public String publisher;
    public TxtChapter chapter;
    public BookMark bookMark;

    public boolean isQualityBook = false;

    /**
     * Keeps the position several ways at once: a float progress marked by isPercentage, long
     * offsets, and chapter id, chapter index and page position.
     */
    public static class BookMark implements Serializable {

        public float progress;
        public long progressOffset;
        public long paragraphPosition;
        public long stringOffset;

        public boolean isPercentage = false;
        public String chapterId;

        public int chapterIndex;
        public int pagePosition;
    }

}
