package com.ixlefen;

/** The Alipay client's current tid (the id the gateway gave this install), empty until set. */
public class TidProvider {
    private static final TidProvider INSTANCE = new TidProvider();
    private volatile String tid = "";

    public static TidProvider getInstance() {
        return INSTANCE;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid == null ? "" : tid;
    }
}
