/*
 * Base for download listeners that implement both the ad SDK's TTAppDownloadListener callbacks and
 * AdTarget, holding an SDK listener given at construction. Subclasses supply the app name, the
 * installed check, an end-of-download hook and a status-change hook. The concrete callbacks and
 * the two final helpers forward to the static Abeea493da710e86f057a62a687a9b222071bade0 entry
 * points with a negative integer key, this, and their arguments, so their behaviour is decided
 * there.
 */
package com.ad.bean;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public abstract class AbstractDownloadListener implements TTAppDownloadListener, AdTarget {
    /**
     * Set once by the constructor and never reassigned; the constructor does not check it for
     * null.
     */
    public final TTAppDownloadListener listener;

    public abstract String getAppName();

    public abstract boolean isInstalled();

    public abstract void onDownloadEnd();

    public abstract void onStatusChanged(String fileName, String appName);

    public AbstractDownloadListener(TTAppDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Final, so subclasses cannot change how progress is forwarded; the int is boxed when passed
     * on.
     */
    public final void setProgress(int progress) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16195, this, progress);
    }

    /**
     * Final like setProgress; passes null as the only argument besides this.
     */
    public final void notifyDownloadChanged() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16222, this, null);
    }

    @Override
    public void onDownloadActive(long currBytes, long totalBytes, String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16221, this, currBytes, totalBytes, fileName, appName);
    }

    @Override
    public void onDownloadFailed(long currBytes, long totalBytes, String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16224, this, currBytes, totalBytes, fileName, appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16223, this, totalBytes, fileName, appName);
    }

    @Override
    public void onDownloadPaused(long currBytes, long totalBytes, String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16218, this, currBytes, totalBytes, fileName, appName);
    }

    @Override
    public void onIdle() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16217, this, null);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-16220, this, fileName, appName);
    }
}
