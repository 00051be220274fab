/*
 * DownloadInfo for a download identified by a URL, with cancelled, enabled, paused and installed
 * flags, a file path and a lastModified value. The constructor fixes url and cancelled. The
 * interface methods, plus isReady and getUrl, forward to the
 * Abeea493da710e86f057a62a687a9b222071bade0 entry points with this.
 */
package com.ad.bean;

import android.content.Context;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

public final class UrlDownloadInfo implements DownloadInfo {
    public boolean cancelled;
    public String filePath;
    public final String url;
    /**
     * Starts true, unlike the other boolean fields.
     */
    public boolean enabled = true;
    public long lastModified = -1;
    public boolean paused;
    public boolean installed;

    public UrlDownloadInfo(String url, boolean cancelled) {
        // A null url is stored as an empty string, so the field is never null; for example, new
        // UrlDownloadInfo(null, true) gets url "" and cancelled true.
        this.url = url == null ? "" : url;
        this.cancelled = cancelled;
    }

    public final boolean isReady() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15023, this, null);
    }

    public final String getUrl() {
        // Reads through the dispatcher rather than returning the url field directly.
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-15018, this, null);
    }

    @Override
    public boolean isDownloading() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14931, this, null);
    }

    @Override
    public boolean isPaused() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15021, this, null);
    }

    @Override
    public void setDownloading(boolean downloading) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14932, this, downloading);
    }

    @Override
    public void setFilePath(Context context, String path) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14929, this, context, path);
    }

    @Override
    public void setInstalled(boolean installed) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15024, this, installed);
    }

    @Override
    public void setPaused(boolean paused) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15022, this, paused);
    }

    @Override
    public String getFilePath(Context context) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-14930, this, context);
    }
}
