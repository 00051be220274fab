/*
 * Pairs an ad's AdInfo with the DownloadNotifyListener that handles its download, so callers can
 * reach both; the constructor's DownloadTask argument is not stored.
 */
package com.galtedor.adsdk.download;

import com.galtedor.adsdk.base.AdInfo;
import com.liulishuo.okdownload.DownloadTask;

public class DownloadAdHolder {
    private AdInfo adInfo;
    private DownloadNotifyListener listener;

    public DownloadAdHolder(DownloadTask task, AdInfo adInfo, DownloadNotifyListener listener) {
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public AdInfo getAdInfo() {
        return this.adInfo;
    }

    public DownloadNotifyListener getListener() {
        return this.listener;
    }
}
