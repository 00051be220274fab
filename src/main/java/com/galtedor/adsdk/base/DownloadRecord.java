package com.galtedor.adsdk.base;

/**
 * A download waiting for its app to be installed: the URL, the package and its notification.
 */
public class DownloadRecord {

    public final String url;
    public final String packageName;
    public final int notifyId;

    public DownloadRecord(String url, String packageName, int notifyId) {
        this.url = url;
        this.packageName = packageName;
        this.notifyId = notifyId;
    }
}
