/*
 * Holds one promoted app package's name, size text and link, plus download progress, task status
 * and a callback flag that callers update through setters. getUrl resolves a relative link against
 * ApiService.staticsBase.
 */
package com.sollalix.zhuishushenqi.model.apppromote;

import android.webkit.URLUtil;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;

public class DownLoadApk implements Serializable {
    private String name;
    private String size;
    private String url;

    private boolean hasCallback;
    private int downloadProgress;
    /**
     * Each new instance starts with status 12 rather than 0. The value is only stored and returned
     * here.
     */
    private int downloadTaskStatus = 12;

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public int getDownloadTaskStatus() {
        return downloadTaskStatus;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getUrl() {
        // A null url is returned as null. A url that URLUtil.isNetworkUrl rejects, such as
        // "/apk/a.apk", comes back as staticsBase + "/apk/a.apk". An http or https url is returned
        // as stored. The field itself is never rewritten.
        if (url != null) {
            if(!URLUtil.isNetworkUrl(url))
                return ApiService.staticsBase + url;
            return url;
        }
        return url;
    }

    public boolean isHasCallback() {
        return hasCallback;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setDownloadTaskStatus(int downloadTaskStatus) {
        this.downloadTaskStatus = downloadTaskStatus;
    }

    public void setHasCallback(boolean hasCallback) {
        this.hasCallback = hasCallback;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints the raw url field, not the prefixed value that getUrl returns.
        return "DownLoadApk{" +
                "name='" + name + '\'' +
                ", size='" + size + '\'' +
                ", url='" + url + '\'' +
                ", hasCallback=" + hasCallback +
                ", downloadProgress=" + downloadProgress +
                ", downloadTaskStatus=" + downloadTaskStatus +
                '}';
    }
}
