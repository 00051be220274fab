/*
 * Lists app download and install states, each with an int value and a Chinese description.
 */
package com.talvavan.rewardnews.sdk.ad.click;

public enum AppStatus {

    /**
     * UNKNOWN is 0 and each later value is a distinct single bit, 0x1 through 0x40, so no two
     * states share a value.
     */
    STATUS_UNKNOWN(0,"未开始下载"),
    STATUS_INSTALLED(0x1,"已安装"),
    STATUS_UPDATED(0x2,"需要更新"),
    STATUS_DOWNLOADING(0x4,"下载中"),
    STATUS_DOWNLOAD_FINISHED(0x8,"下载完成"),
    STATUS_DOWNLOAD_FAILED(0x10,"下载失败"),
    STATUS_DOWNLOAD_PAUSED(0x20,"下载暂停"),
    STATUS_DOWNLOAD_DELETED(0x40,"下载删除");

    private final int value;
    private final String desc;

    AppStatus(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public final String getDesc() {
        return desc;
    }

    public final int getValue() {
        return value;
    }
}
