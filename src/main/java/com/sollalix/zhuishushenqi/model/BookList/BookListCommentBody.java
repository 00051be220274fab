/*
 * Mutable holder for a comment on a book list: the list id, the comment text and an optional pid,
 * set through any of three constructors or the setters.
 */
package com.sollalix.zhuishushenqi.model.BookList;

public class BookListCommentBody {
    private String bookListId;
    private String content;
    private String pid;

    public BookListCommentBody() {
    }

    public BookListCommentBody(String bookListId, String content) {
        this.bookListId = bookListId;
        this.content = content;
    }

    /**
     * Only this constructor sets pid; the no-argument and two-argument forms leave it null until
     * setPid is called.
     */
    public BookListCommentBody(String bookListId, String content, String pid) {
        this.bookListId = bookListId;
        this.content = content;
        this.pid = pid;
    }

    public String getBookListId() {
        return this.bookListId;
    }

    public String getContent() {
        return this.content;
    }

    public String getPid() {
        return this.pid;
    }

    public void setBookListId(String bookListId) {
        this.bookListId = bookListId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
