/*
 * Holds one splash entry: an id, a link, an inside link, a 3x4 image, a start and end date, and a
 * shown flag, stored in a table by SplashRecordDao. String getters turn a null field into "", so
 * readers and the DAO never get null text from them. equals compares every field except the shown
 * flag.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.text.TextUtils;

import java.util.Date;

public class SplashRecord {
    public String splashId;
    public String link;
    public String img3x4;
    public String insideLink;
    public Date start;
    public Date end;
    /**
     * Starts false, so a record built with the no-argument constructor counts as not shown until
     * setIsShow is called.
     */
    public boolean isShow = false;

    public SplashRecord(
            String splashId,
            String link,
            String img3x4,
            String insideLink,
            Date start,
            Date end,
            boolean isShow) {
        this.splashId = splashId;
        this.link = link;
        this.img3x4 = img3x4;
        this.insideLink = insideLink;
        this.start = start;
        this.end = end;
        this.isShow = isShow;
    }

    public SplashRecord() {
    }

    /**
     * Two records are equal when id, image, start time, end time, link and inside link all match;
     * isShow plays no part. obj must be a SplashRecord, and both records need non-null start and
     * end dates, because getTime is called on each.
     */
    @Override
    public boolean equals(Object obj) {
        SplashRecord splashRecord = (SplashRecord) obj;
        // Since the getters map null to "", a null id and an empty id compare as equal here.
        if (!TextUtils.equals(this.getSplashId(), splashRecord.getSplashId())) {
            return false;
        }

        if (!TextUtils.equals(this.getImg3x4(), splashRecord.getImg3x4())) {
            return false;
        }

        // Times are compared as decimal strings of epoch milliseconds, so two dates of 1000 ms
        // match even when they are different Date objects.
        if (!TextUtils.equals(String.valueOf(this.getStart().getTime()), String.valueOf(splashRecord.getStart().getTime()))) {
            return false;
        }

        if (!TextUtils.equals(String.valueOf(this.getEnd().getTime()), String.valueOf(splashRecord.getEnd().getTime()))) {
            return false;
        }

        if (!TextUtils.equals(this.getLink(), splashRecord.getLink())) {
            return false;
        }

        if (!TextUtils.equals(this.getInsideLink(), splashRecord.getInsideLink())) {
            return false;
        }
        return true;
    }

    public Date getEnd() {
        return this.end;
    }

    public String getImg3x4() {
        // Returning "" instead of null also means SplashRecordDao always binds a string for this
        // column, so a null image is stored as an empty string.
        return this.img3x4 == null ? "" : this.img3x4;
    }

    public String getInsideLink() {
        return this.insideLink == null ? "" : this.insideLink;
    }

    public boolean getIsShow() {
        return this.isShow;
    }

    public String getLink() {
        return this.link == null ? "" : this.link;
    }

    public String getSplashId() {
        return this.splashId == null ? "" : this.splashId;
    }

    public Date getStart() {
        return this.start;
    }

    /**
     * Same value as getIsShow; both read the one isShow field.
     */
    public boolean isShow() {
        return this.isShow;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setImg3x4(String img3x4) {
        this.img3x4 = img3x4;
    }

    public void setInsideLink(String insideLink) {
        this.insideLink = insideLink;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSplashId(String splashId) {
        this.splashId = splashId;
    }

    public void setStart(Date start) {
        this.start = start;
    }
}
