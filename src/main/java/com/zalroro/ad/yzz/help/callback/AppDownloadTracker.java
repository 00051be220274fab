/*
 * Implements the same openadsdk download callbacks as AppDownloadListener, but every method
 * forwards to the dispatcher under different keys, so the two classes are not interchangeable.
 * Each callback passes this plus its byte counts and names. onIdle passes a single null because it
 * has no arguments.
 */
package com.zalroro.ad.yzz.help.callback;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public final class AppDownloadTracker implements TTAppDownloadListener {

    @Override
    public final void onIdle() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12980, this, null);
    }

    @Override
    public final void onInstalled(String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12979, this, fileName, appName);
    }

    @Override
    public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Has no current-byte count, unlike the failed, active and paused callbacks.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12978, this, totalBytes, fileName, appName);
    }

    @Override
    public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12983, this, totalBytes, currBytes, fileName, appName);
    }

    @Override
    public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12984, this, totalBytes, currBytes, fileName, appName);
    }

    @Override
    public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12977, this, totalBytes, currBytes, fileName, appName);
    }
}
