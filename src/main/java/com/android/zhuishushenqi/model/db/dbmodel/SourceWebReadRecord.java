/*
 * Plain record of a book's web reading state, holding an _id, a book id, a read mode, a chapter
 * index and a cmd string. The String getters return an empty string in place of null.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

public class SourceWebReadRecord {


    private String _id;
    private String bookId;
    /**
     * -1 is the value only for objects built with the no-argument constructor. The five-argument
     * constructor, which SourceWebReadRecordDao.readEntity calls, always overwrites it with the
     * stored value.
     */
    private int readMode = -1;
    private int chapterIndex;
    private String cmd;

    public SourceWebReadRecord() {
    }

    public SourceWebReadRecord(String _id, String bookId, int readMode, int chapterIndex, String cmd) {
        this._id = _id;
        this.bookId = bookId;
        this.readMode = readMode;
        this.chapterIndex = chapterIndex;
        this.cmd = cmd;
    }

    public String getBookId() {
        return bookId == null ? "" : bookId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getCmd() {
        return cmd == null ? "" : cmd;
    }

    public int getReadMode() {
        return readMode;
    }

    public String get_id() {
        return _id == null ? "" : _id;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
