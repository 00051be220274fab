/*
 * Pairs a user id with the time it was last updated, and is stored through SyncAccountDao. getUid
 * turns a null id into "".
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import java.util.Date;

@Deprecated
public class SyncAccount {
    public String uid;
    public Date updateTime;

    public SyncAccount(String uid, Date updateTime) {
        this.uid = uid;
        this.updateTime = updateTime;
    }

    public SyncAccount() {
    }

    /**
     * Returning "" for null means the DAO always has a key to bind.
     */
    public String getUid() {
        return this.uid == null ? "" : this.uid;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
