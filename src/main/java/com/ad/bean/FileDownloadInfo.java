/*
 * DownloadInfo implementation holding a public filePath. Every interface method, plus resetState,
 * forwards to the Abeea493da710e86f057a62a687a9b222071bade0 entry points with this and its
 * arguments.
 */
package com.ad.bean;

import android.content.Context;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

public final class FileDownloadInfo implements DownloadInfo {
    public String filePath;

    @Override
    public String getFilePath(Context context) {
        // Takes a Context and does not simply return the filePath field.
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-14951, this, context);
    }

    @Override
    public void setFilePath(Context context, String path) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14946, this, context, path);
    }

    @Override
    public void setDownloading(boolean downloading) {
        // The class declares no downloading, paused or installed field; filePath is its only
        // stored state.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14945, this, downloading);
    }

    @Override
    public boolean isDownloading() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14948, this, null);
    }

    /**
     * Not part of DownloadInfo, so callers need the concrete FileDownloadInfo type to reach it.
     */
    public final void resetState(Context context) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14947, this, context);
    }

    @Override
    public boolean isPaused() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14973, this, null);
    }

    @Override
    public void setPaused(boolean paused) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14974, this, paused);
    }

    @Override
    public void setInstalled(boolean installed) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14976, this, installed);
    }
}
