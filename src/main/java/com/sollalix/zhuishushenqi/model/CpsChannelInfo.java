package com.sollalix.zhuishushenqi.model;

import android.text.TextUtils;

/**
 * The server's answer to the CPS channel query: the latest channel that brought the user, and
 * the scene it asks to open (a book, the reader, the shelf, a category or a page).
 */
public class CpsChannelInfo {
    public String latestBookId;
    public String latestChannelId;
    public String latestChannelName;
    public String latestSceneType;
    public String latestTypeValue;

    public String getLatestBookId() {
        return latestBookId;
    }

    public String getLatestChannelId() {
        return latestChannelId;
    }

    public String getLatestChannelName() {
        return latestChannelName;
    }

    public String getLatestSceneType() {
        return latestSceneType;
    }

    public String getLatestTypeValue() {
        return latestTypeValue;
    }

    /** A scene type is valid when one was sent. */
    public boolean isSceneTypeValid() {
        return !TextUtils.isEmpty(latestSceneType);
    }
}
