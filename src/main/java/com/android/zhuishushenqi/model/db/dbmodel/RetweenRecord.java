/*
 * Plain holder for a user id and tweet id pair. Its getters return an empty string in place of
 * null, so callers, including RetweenRecordDao's bindValues, never receive null.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

public class RetweenRecord {

    private String userId;
    private String tweetId;

    public RetweenRecord() {
    }

    public RetweenRecord(String userId, String tweetId) {
        this.userId = userId;
        this.tweetId = tweetId;
    }

    public String getTweetId() {
        return tweetId == null ? "" : tweetId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setTweetId(String tweetId) {
        this.tweetId = tweetId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
