package com.android.zhuishushenqi.model.db.dbmodel;

import java.util.Date;

/**
 * A cached DNS answer: the ip of a host until its expiry time.
 */
public class DnsCacheRecord {

    public String ip;
    public Date expiredTime;
    public String host;

    public DnsCacheRecord() {
    }

    public DnsCacheRecord(String ip, Date expiredTime, String host) {
        this.ip = ip;
        this.expiredTime = expiredTime;
        this.host = host;
    }

    public String getIp() {
        return this.ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Date getExpiredTime() {
        return this.expiredTime;
    }

    public void setExpiredTime(Date expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getHost() {
        return this.host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /** True once the expiry time has passed, or when there is none. */
    public boolean isExpired() {
        return this.expiredTime == null || this.expiredTime.getTime() < System.currentTimeMillis();
    }

}
