/*
 * Plain holder for one DownStateInfo row, holding a book id string and a jsonModel string. Both
 * may be null, and DownStateInfoDao reads and writes them through these accessors and the
 * two-argument constructor.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

public class DownStateInfo {
    private String bookId;
    private String jsonModel;

    public String getBookId() {
        return this.bookId;
    }

    public String getJsonModel() {
        return this.jsonModel;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setJsonModel(String jsonModel) {
        this.jsonModel = jsonModel;
    }

    public DownStateInfo(String bookId, String jsonModel) {
        this.bookId = bookId;
        this.jsonModel = jsonModel;
    }

    /**
     * Leaves both fields null, which the DAO binds as NULL columns.
     */
    public DownStateInfo() {
    }
}
