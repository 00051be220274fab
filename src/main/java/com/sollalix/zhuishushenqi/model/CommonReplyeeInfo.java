/*
 * Implements ReplyeeInfo as a plain holder for the comment being replied to: its author, its id
 * and its floor number. The id is stored in _id but read and written through getCommentId and
 * setCommentId.
 */
package com.sollalix.zhuishushenqi.model;

public class CommonReplyeeInfo implements ReplyeeInfo {
    private Author author;
    private String _id;
    private int floor;

    @Override
    public Author getAuthor() {
        return this.author;
    }

    @Override
    public String getCommentId() {
        return this._id;
    }

    @Override
    public int getFloor() {
        return this.floor;
    }

    @Override
    public void setAuthor(Author author) {
        this.author = author;
    }

    @Override
    public void setCommentId(String id) {
        this._id = id;
    }

    @Override
    public void setFloor(int floor) {
        this.floor = floor;
    }

    /**
     * Fills all three fields at once. The no-argument constructor below leaves them null and 0, to
     * be set later through the setters.
     */
    public CommonReplyeeInfo(String id, Author author, int floor) {
        this._id = id;
        this.author = author;
        this.floor = floor;
    }

    public CommonReplyeeInfo() {
    }
}
