/*
 * Holds a share-book activity's remaining free time as an activity id, an expiry value and an ok
 * flag, each stored by a setter and read back by a getter.
 */
package com.sollalix.zhuishushenqi.model.sharebook;

public class CurrentActivityLeftFreeTime {
    private String activityId;
    private long expired;
    private boolean ok;

    /**
     * Returns an empty string instead of null when no id was set, so callers can compare or
     * concatenate it without a null check.
     */
    public String getActivityId() {
        return activityId == null ? "" : activityId;
    }

    public long getExpired() {
        return expired;
    }

    public boolean isOk() {
        return ok;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setExpired(long expired) {
        this.expired = expired;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
