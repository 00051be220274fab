/*
 * Plain mutable record of one book's descriptive fields, filled through setters and read back
 * through getters.
 */
package com.ixlefen;

public class BookMetadata {
    /**
     * Every field is public, so code can also bypass the accessors. Setters store values as given,
     * with no null, empty or range checks.
     */
    public String author;
    public String bookId;
    public String bookName;
    public String category;
    public String cover;
    /**
     * chapterCount starts at 0 and finished at false until a setter runs.
     */
    public int chapterCount;
    public boolean finished;
    public String lastChapter;
    public String source;
    /**
     * summary has a setter but no getter in this class, so it can only be read through the public
     * field.
     */
    public String summary;

    public String getAuthor() {
        return this.author;
    }

    public int getChapterCount() {
        return this.chapterCount;
    }

    public String getBookName() {
        return this.bookName;
    }

    public String getCover() {
        return this.cover;
    }

    public String getCategory() {
        return this.category;
    }

    public String getBookId() {
        return this.bookId;
    }

    public String getLastChapter() {
        return this.lastChapter;
    }

    public String getSource() {
        return this.source;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }
}
