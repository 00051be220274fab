/*
 * Holds a user id, gift id and gift code, with getters that substitute an empty string for a
 * missing value.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

public class GameGiftRecord {
    /**
     * These fields are public, so code that reads them directly sees null where the getters would
     * return "".
     */
    public String giftCode;
    public String giftId;
    public String userId;

    public GameGiftRecord() {
    }

    public GameGiftRecord(String userId, String giftId, String giftCode) {
        this.userId = userId;
        this.giftId = giftId;
        this.giftCode = giftCode;
    }

    public String getGiftCode() {
        String giftCode = this.giftCode;
        return giftCode == null ? "" : giftCode;
    }

    public String getGiftId() {
        String giftId = this.giftId;
        return giftId == null ? "" : giftId;
    }

    public String getUserId() {
        String userId = this.userId;
        return userId == null ? "" : userId;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
