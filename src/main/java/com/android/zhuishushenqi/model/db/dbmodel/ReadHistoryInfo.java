/*
 * Holds one book's history entry: ids, name, author, cover url, content type, and the last chapter
 * number and title, word number, date and time. Each field has a getter and a setter, and the
 * class has no other logic.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

public class ReadHistoryInfo {
    private String Author_Name;
    private String Book_Cover_Url;
    private String Book_Id;
    private String Book_Name;
    private String Content_Type;
    private int Last_Chapter;
    private String Last_ChapterTitle;
    /**
     * Last_Date is kept as text while Last_Time is an int, and the class does no conversion
     * between the two.
     */
    private String Last_Date;
    private int Last_Time;
    private int Last_WordNum;
    private String Source_Id;

    /**
     * Parameter order differs from field order: bookId, bookCoverUrl, bookName, authorName,
     * lastChapter, lastChapterTitle, lastWordNum, lastDate, lastTime, sourceId, contentType. The
     * first four are all String, so passing them in the wrong order still compiles and silently
     * stores them in the wrong fields.
     */
    public ReadHistoryInfo(String bookId, String bookCoverUrl, String bookName, String authorName, int lastChapter, String lastChapterTitle, int lastWordNum, String lastDate, int lastTime, String sourceId, String contentType) {
        this.Book_Id = bookId;
        this.Book_Cover_Url = bookCoverUrl;
        this.Book_Name = bookName;
        this.Author_Name = authorName;
        this.Last_Chapter = lastChapter;
        this.Last_ChapterTitle = lastChapterTitle;
        this.Last_WordNum = lastWordNum;
        this.Last_Date = lastDate;
        this.Last_Time = lastTime;
        this.Source_Id = sourceId;
        this.Content_Type = contentType;
    }

    public String getAuthor_Name() {
        return this.Author_Name;
    }

    public String getBook_Cover_Url() {
        return this.Book_Cover_Url;
    }

    public String getBook_Id() {
        return this.Book_Id;
    }

    public String getBook_Name() {
        return this.Book_Name;
    }

    public String getContent_Type() {
        return this.Content_Type;
    }

    public int getLast_Chapter() {
        return this.Last_Chapter;
    }

    public String getLast_ChapterTitle() {
        return this.Last_ChapterTitle;
    }

    public String getLast_Date() {
        return this.Last_Date;
    }

    public int getLast_Time() {
        return this.Last_Time;
    }

    public int getLast_WordNum() {
        return this.Last_WordNum;
    }

    public String getSource_Id() {
        return this.Source_Id;
    }

    public void setAuthor_Name(String authorName) {
        this.Author_Name = authorName;
    }

    public void setBook_Cover_Url(String bookCoverUrl) {
        this.Book_Cover_Url = bookCoverUrl;
    }

    public void setBook_Id(String bookId) {
        this.Book_Id = bookId;
    }

    public void setBook_Name(String bookName) {
        this.Book_Name = bookName;
    }

    public void setContent_Type(String contentType) {
        this.Content_Type = contentType;
    }

    public void setLast_Chapter(int lastChapter) {
        this.Last_Chapter = lastChapter;
    }

    public void setLast_ChapterTitle(String lastChapterTitle) {
        this.Last_ChapterTitle = lastChapterTitle;
    }

    public void setLast_Date(String lastDate) {
        this.Last_Date = lastDate;
    }

    public void setLast_Time(int lastTime) {
        this.Last_Time = lastTime;
    }

    public void setLast_WordNum(int lastWordNum) {
        this.Last_WordNum = lastWordNum;
    }

    public void setSource_Id(String sourceId) {
        this.Source_Id = sourceId;
    }

    /**
     * Leaves every String null and every int 0, so getLast_Chapter() returns 0 until it is set.
     */
    public ReadHistoryInfo() {
    }
}
