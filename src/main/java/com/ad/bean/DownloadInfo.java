/*
 * Contract for per-download state: a file path read and written with a Context, plus downloading,
 * paused and installed flags. The installed flag has only a setter.
 */
package com.ad.bean;

import android.content.Context;

public interface DownloadInfo {
    String getFilePath(Context context);

    boolean isDownloading();

    boolean isPaused();

    void setDownloading(boolean downloading);

    void setFilePath(Context context, String path);

    void setInstalled(boolean installed);

    void setPaused(boolean paused);
}
