/*
 * Stateless static helpers that answer questions about an AdItem, an AdInfoHolder or a Baidu
 * NativeResponse, such as validity, clickability, visibility, title, description and URL. Others
 * read or change download state tied to an AdPageController or a DownloadTask2. Each helper
 * forwards to the Abeea493da710e86f057a62a687a9b222071bade0 entry points with null in the receiver
 * slot, since there is no instance. Boolean helpers use z, string helpers cast the Object from l
 * to String, and void ones use v.
 */
package com.ad.bean;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController;
import com.zalroro.ad.yzz.ms.feed.helper.holder.AdInfoHolder;

public final class AdBeanHelper {
    public static final boolean isMaterialPlayable(AdInfoHolder adInfoHolder) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14956, null, adInfoHolder);
    }

    public static final boolean isMaterialValid(AdInfoHolder adInfoHolder) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14959, null, adInfoHolder);
    }

    /**
     * Takes the item first and the controller second, the same order as isDownloadFinished and
     * markDownloadStarted.
     */
    public static final boolean canStartDownload(AdItem adItem, AdPageController adPageController) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14960, null, adItem, adPageController);
    }

    /**
     * Note the argument order: controller before item here, unlike canStartDownload and
     * markDownloadStarted.
     */
    public static final void applyDownloadState(AdPageController adPageController, AdItem adItem, int state) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14958, null, adPageController, adItem, state);
    }

    public static final boolean isNativeResponseValid(NativeResponse nativeResponse) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14957, null, nativeResponse);
    }

    public static final String getItemUrl(AdItem adItem) {
        // The Object returned is cast to String, so a non-String result throws ClassCastException
        // here, while null passes through.
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-14955, null, adItem);
    }

    public static final boolean isItemClickable(AdItem adItem) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14949, null, adItem);
    }

    /**
     * The only helper that works on a DownloadTask2 rather than an AdItem.
     */
    public static final void setRecordStatus(DownloadTask2 downloadTask2, int status) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14867, null, downloadTask2, status);
    }

    public static final boolean isItemVisible(AdItem adItem) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14952, null, adItem);
    }

    public static final String getItemDesc(AdItem adItem) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-14954, null, adItem);
    }

    public static final boolean isDownloadFinished(AdItem adItem, AdPageController adPageController) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14953, null, adItem, adPageController);
    }

    public static final String getItemTitle(AdItem adItem) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-14868, null, adItem);
    }

    public static final void markDownloadStarted(AdItem adItem, AdPageController adPageController) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14950, null, adItem, adPageController);
    }
}
