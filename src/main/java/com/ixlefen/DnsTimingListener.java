package com.ixlefen;

import java.net.InetAddress;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;

/** Times the DNS lookup of one client's calls: the last lookup's duration, e.g. "23ms". */
public class DnsTimingListener extends EventListener {
    private volatile long dnsStart;
    private volatile long dnsMillis = -1;

    @Override
    public void dnsStart(Call call, String domainName) {
        dnsStart = System.nanoTime();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        dnsMillis = (System.nanoTime() - dnsStart) / 1000000L;
    }

    /** "0ms" when no lookup was needed (the address was already known). */
    public String getDnsTiming() {
        return Math.max(dnsMillis, 0) + "ms";
    }
}
