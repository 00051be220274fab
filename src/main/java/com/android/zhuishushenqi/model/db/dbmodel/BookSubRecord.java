package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Update-push subscription of one book: its push id and whether the push is switched off (1) or on (0).
 */
public class BookSubRecord {

    public String pushId;
    public int isCloseSubscribe;

    public BookSubRecord() {
    }

    public BookSubRecord(String pushId, int isCloseSubscribe) {
        this.pushId = pushId;
        this.isCloseSubscribe = isCloseSubscribe;
    }

    public String getPushId() {
        return this.pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public int getIsCloseSubscribe() {
        return this.isCloseSubscribe;
    }

    public void setIsCloseSubscribe(int isCloseSubscribe) {
        this.isCloseSubscribe = isCloseSubscribe;
    }

}
