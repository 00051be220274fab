/*
 * Holds one response with a success flag, log text, a day count, an int type, a date string and an
 * activity id, deriving isSign from the type and offering a toString for logging.
 */
package com.sollalix.zhuishushenqi.model;

public class SignEntrty {
    private String activityId;
    private String date;
    private int days;
    private String log;
    private boolean ok;
    private int type;

    public String getActivityId() {
        return this.activityId;
    }

    public String getDate() {
        return this.date;
    }

    public int getDays() {
        return this.days;
    }

    public String getLog() {
        return this.log;
    }

    public int getType() {
        return this.type;
    }

    public boolean isOk() {
        return this.ok;
    }

    /**
     * True only when type is 0; any other value, such as 1 or -1, gives false. The int defaults to
     * 0, so a fresh object reports true before setType is called.
     */
    public boolean isSign() {
        return getType() == 0;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * activityId is left out of this text, and unset string fields print as 'null'.
     */
    public String toString() {
        return "SignEntrty{ok=" + this.ok + ", log='" + this.log + '\'' + ", days=" + this.days + ", type=" + this.type + ", date='" + this.date + '\'' + '}';
    }
}
