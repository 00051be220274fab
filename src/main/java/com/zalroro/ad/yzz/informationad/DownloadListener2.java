/*
 * Listens to the app-download progress of an ad for one view of a BaseInformationAd, labelled by a
 * tag string. Each of the six download callbacks forwards its byte counts, file name and app name
 * to the static v call, with a distinct negative integer. isStarted gets its boolean from the
 * static z call.
 */
package com.zalroro.ad.yzz.informationad;

import android.view.View;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public final class DownloadListener2 implements TTAppDownloadListener {

    /**
     * Public and mutable, unlike the final fields below; it starts as false.
     */
    public boolean started;
    public final String tag;
    public final View view;

    public final BaseInformationAd outer;

    /**
     * The result comes from the z call with this object, not from a direct read of started.
     */
    public final boolean isStarted() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13011, this, null);
    }

    public DownloadListener2(BaseInformationAd outer, String tag, View view) {
        this.outer = outer;
        this.tag = tag;
        this.view = view;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13102, this, totalBytes, currBytes, fileName, appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13101, this, totalBytes, currBytes, fileName, appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // No current byte count arrives when the download finishes, so only the total, file name
        // and app name are passed.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13104, this, totalBytes, fileName, appName);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13103, this, totalBytes, currBytes, fileName, appName);
    }

    @Override
    public void onIdle() {
        // onIdle carries no data, so null fills the argument slot.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13098, this, null);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        // Only the file and app names are passed on install, with no byte counts.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13097, this, fileName, appName);
    }
}
