/*
 * A response holding an error code and the remaining free listening time. A missing data block
 * reads as 0 time and not first.
 */
package com.android.zhuishushenqi.module.audio.model;

import java.io.Serializable;

public class VoiceFreeTimeModel implements Serializable {

    private static final long serialVersionUID = 5426808360057147653L;

    private Data data;
    private int ecode;

    public int getEcode() {
        return ecode;
    }

    /**
     * 剩余免费时间，单位：分钟
     */
    public long getFreeTime() {
        return data != null ? data.getFreeTime() : 0L;
    }

    /**
     * 剩余免费时间，单位：毫秒
     */
    public long getFreeTimeInMillis() {
        // Multiplies minutes by 60,000 in long arithmetic, so 5 minutes gives 300000.
        return getFreeTime() * 60 * 1000L;
    }

    public boolean isFirst() {
        return data != null && data.isFirst();
    }

    public boolean isSuccessful() {
        // Only an ecode of 0 counts as success.
        return ecode == 0;
    }
    public static class Data implements Serializable {

        private static final long serialVersionUID = -97414615849219214L;

        private long freeTime;
        private boolean isFirst;

        public long getFreeTime() {
            return freeTime;
        }

        public boolean isFirst() {
            return this.isFirst;
        }
    }
}
