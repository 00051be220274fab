package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * The table of contents and chapter position a book is read with.
 */
public class TocReadRecord {

    public String toc_id;
    public String book_id;
    public String toc_name;
    public String chapter_title;
    public int chapter_num;
    public int character_num;
    public int elementIndex;
    public int paragraphIndex;

    public TocReadRecord() {
    }

    public TocReadRecord(String toc_id, String book_id, String toc_name, String chapter_title, int chapter_num, int character_num, int elementIndex, int paragraphIndex) {
        this.toc_id = toc_id;
        this.book_id = book_id;
        this.toc_name = toc_name;
        this.chapter_title = chapter_title;
        this.chapter_num = chapter_num;
        this.character_num = character_num;
        this.elementIndex = elementIndex;
        this.paragraphIndex = paragraphIndex;
    }

    public String getToc_id() {
        return this.toc_id;
    }

    public void setToc_id(String toc_id) {
        this.toc_id = toc_id;
    }

    public String getBook_id() {
        return this.book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getToc_name() {
        return this.toc_name;
    }

    public void setToc_name(String toc_name) {
        this.toc_name = toc_name;
    }

    public String getChapter_title() {
        return this.chapter_title;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    public int getChapter_num() {
        return this.chapter_num;
    }

    public void setChapter_num(int chapter_num) {
        this.chapter_num = chapter_num;
    }

    public int getCharacter_num() {
        return this.character_num;
    }

    public void setCharacter_num(int character_num) {
        this.character_num = character_num;
    }

    public int getElementIndex() {
        return this.elementIndex;
    }

    public void setElementIndex(int elementIndex) {
        this.elementIndex = elementIndex;
    }

    public int getParagraphIndex() {
        return this.paragraphIndex;
    }

    public void setParagraphIndex(int paragraphIndex) {
        this.paragraphIndex = paragraphIndex;
    }

    public void setBookId(String bookId) {
        this.book_id = bookId;
    }

    public void setTocId(String tocId) {
        this.toc_id = tocId;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapter_title = chapterTitle;
    }

    public int getChapterIndex() {
        return this.chapter_num;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapter_num = chapterIndex;
    }

    public int getCharIndex() {
        return this.character_num;
    }

    public void setCharIndex(int charIndex) {
        this.character_num = charIndex;
    }

}
