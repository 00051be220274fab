package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * A cached timeline of one user, by timeline type, as the raw content.
 */
public class TweetCache {

    public String userId;
    public int type;
    public String content;

    public TweetCache() {
    }

    public TweetCache(String userId, int type, String content) {
        this.userId = userId;
        this.type = type;
        this.content = content;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
