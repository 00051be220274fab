/*
 * Holds a user id, a post id and an int type, with getters that return an empty string in place of
 * a null id.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

public class PostUsefulRecord {
    public static final int TYPE_NO = 2;
    public static final int TYPE_YES = 1;
    public String postId;
    /**
     * Defaults to 0, which is neither TYPE_YES (1) nor TYPE_NO (2), until the constructor or
     * setType sets it.
     */
    public int type = 0;
    public String userId;

    public PostUsefulRecord(String userId, String postId, int type) {
        this.userId = userId;
        this.postId = postId;
        this.type = type;
    }

    public PostUsefulRecord() {
    }

    public String getPostId() {
        return postId == null ? "" : postId;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
