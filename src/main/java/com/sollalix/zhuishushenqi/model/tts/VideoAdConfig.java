/*
 * Stores a video ad quota reply: an ok flag, a show flag, a day limit, the remaining count and
 * time, and a total time. It has plain accessors and a toString that prints every field.
 */
package com.sollalix.zhuishushenqi.model.tts;

public class VideoAdConfig {
    private int dayLimit;
    private boolean isShow;
    private int leftNum;
    private int leftTime;
    private boolean ok;
    private int totalTime;

    public int getDayLimit() {
        return this.dayLimit;
    }

    public int getLeftNum() {
        return this.leftNum;
    }

    public int getLeftTime() {
        return this.leftTime;
    }

    public int getTotalTime() {
        return this.totalTime;
    }

    /**
     * Named isIsShow because the field is isShow; the setter is likewise setIsShow.
     */
    public boolean isIsShow() {
        return this.isShow;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setDayLimit(int dayLimit) {
        this.dayLimit = dayLimit;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Prints all six fields, in an order that differs from their declaration, with no quotes
     * around the values.
     */
    public String toString() {
        return "VideoAdConfig{ok=" + this.ok + ", leftTime=" + this.leftTime + ", dayLimit=" + this.dayLimit
                + ", leftNum=" + this.leftNum + ", isShow=" + this.isShow + ", totalTime=" + this.totalTime + '}';
    }
}
