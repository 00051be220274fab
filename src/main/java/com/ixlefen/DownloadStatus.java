package com.ixlefen;

import com.talvavan.rewardnews.sdk.ad.click.AppStatus;

/** Names of the download states of ad app downloads (the AppStatus values). */
public final class DownloadStatus {

    private DownloadStatus() {
    }

    /** The state's description, or the number itself when it is no AppStatus value. */
    public static String getDescription(int state) {
        for (AppStatus status : AppStatus.values()) {
            if (status.getValue() == state) {
                return status.getDesc();
            }
        }
        return String.valueOf(state);
    }

    public static String statusName(int state) {
        return getDescription(state);
    }

    public static String getStatusName(int state) {
        return getDescription(state);
    }

    public static String nameOf(int state) {
        return getDescription(state);
    }

    public static String getDownloadStateName(int state) {
        return getDescription(state);
    }
}
