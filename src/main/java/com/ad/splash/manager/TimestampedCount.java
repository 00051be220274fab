package com.ad.splash.manager;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

/**
 * 带时间戳的计数结构
 * 方法体由加固运行时按编号执行
 */
public final class TimestampedCount extends Result2 {
    /**
     * Both fields are final and set only in the constructor, so an instance never changes after
     * creation.
     */
    public final long timestamp;
    public final int count;

    public TimestampedCount(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    /**
     * 获取时间戳
     */
    public final long getTimestamp() {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-12689, this, null);
    }

    /**
     * 获取计数
     */
    public final int getCount() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12692, this, null);
    }

    /**
     * 转字符串
     */
    @Override
    public String toString() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12691, this, null);
    }
}
