/*
 * Forwards each call to a CaptchaManager built from the constructor's context: cancel, download,
 * pause, resume, auto-download and stop map onto dismissDialog, startVerify, showVerifyError,
 * refreshDialog, setCanceledOnTouchOutside and reset. It keeps no other state.
 */
package com.ixlefen;

import android.content.Context;

public class OfflineDownloadController {
    public CaptchaManager downloader;

    public OfflineDownloadController(Context context) {
        this.downloader = new CaptchaManager(context);
    }

    public void cancelDownload() {
        this.downloader.dismissDialog();
    }

    public void download(Context context, String str, String str2, String str3, AbstractAdTracker abstractAdTracker) {
        this.downloader.startVerify(context, str, str2, str3, abstractAdTracker);
    }

    public void pauseDownload() {
        this.downloader.showVerifyError();
    }

    public void resumeDownload() {
        this.downloader.refreshDialog();
    }

    public void setAutoDownload(boolean z) {
        this.downloader.setCanceledOnTouchOutside(z);
    }

    public void stopAll() {
        this.downloader.reset();
    }
}
