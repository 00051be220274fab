/*
 * Holder pairing a package name with a uid; both getters return "" instead of null.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

public class DownloadItem {
    public String packageName;
    public String uid;

    public String getPackageName() {
        return this.packageName == null ? "" : this.packageName;
    }

    public String getUid() {
        return this.uid == null ? "" : this.uid;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public DownloadItem(String uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }

    /**
     * Leaves uid null, which getUid reports as "".
     */
    public DownloadItem(String packageName) {
        this.packageName = packageName;
    }

    public DownloadItem() {
    }
}
