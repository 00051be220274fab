package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Push id of a book whose update push was cancelled.
 */
public class BookUnSubRecord {

    public String pushId;

    public BookUnSubRecord() {
    }

    public BookUnSubRecord(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return this.pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

}
