/*
 * Callbacks that DownloadObserver delivers for one download URL; @Keep stops code shrinking from
 * removing or renaming them.
 */
package com.galtedor.adsdk.download;

import androidx.annotation.Keep;

@Keep
public interface MhIDownloadListener {
    void onDownloadStart(String url, String pkg);

    void onDownloadFinished(String url, String pkg);

    void onInstalled(String url, String pkg);

    void onStop(String url, String pkg);

    void onCancel(String url, String pkg);

    void onProgressUpdate(String url, String pkg, int progress);

    void onClickDownload(String url);
}
