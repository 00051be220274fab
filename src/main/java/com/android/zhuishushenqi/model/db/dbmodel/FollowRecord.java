/*
 * Holds one user-to-followed-id pair, and its getters turn a null field into an empty string.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

public class FollowRecord {
    private String followedId;
    private String userId;

    public FollowRecord() {
    }

    public FollowRecord(String userId, String followedId) {
        this.userId = userId;
        this.followedId = followedId;
    }

    public String getFollowedId() {
        // Reading through a local and falling back to "" means a record with no value set, or one
        // loaded from a NULL column, reports an empty string here.
        String followedId = this.followedId;
        return followedId == null ? "" : followedId;
    }

    public String getUserId() {
        String userId = this.userId;
        return userId == null ? "" : userId;
    }

    public void setFollowedId(String followedId) {
        this.followedId = followedId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
