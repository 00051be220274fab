/*
 * Receives app-download callbacks from the openadsdk TTAppDownloadListener interface and forwards
 * each one, with this and its arguments, to the protection SDK's dispatcher under a key of its
 * own. It holds no fields, so any state kept between callbacks lives behind the dispatcher.
 */
package com.zalroro.ad.yzz.help.callback;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public final class AppDownloadListener implements TTAppDownloadListener {

    public AppDownloadListener() {
    }

    @Override
    public final void onIdle() {
        // With no arguments, the call passes one null in the argument slot.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12961, this, null);
    }

    @Override
    public final void onInstalled(String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12964, this, fileName, appName);
    }

    @Override
    public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Unlike the failed, active and paused callbacks, this one carries only the total byte
        // count and no current count.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12967, this, totalBytes, fileName, appName);
    }

    @Override
    public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // Gets both the total and the bytes already fetched, along with the file and app names,
        // all passed on unchanged.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12968, this, totalBytes, currBytes, fileName, appName);
    }

    @Override
    public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12965, this, totalBytes, currBytes, fileName, appName);
    }

    @Override
    public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12962, this, totalBytes, currBytes, fileName, appName);
    }
}
