package com.ixlefen;

import java.util.Date;

/**
 * One resolved address of a host and when it expires.
 */
public class DnsResult {
    private final String ip;
    private final Date expiredTime;

    public DnsResult(String ip, Date expiredTime) {
        this.ip = ip;
        this.expiredTime = expiredTime;
    }

    public String getIp() {
        return ip;
    }

    public Date getExpiredTime() {
        return expiredTime;
    }
}
