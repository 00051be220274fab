package com.ixlefen;

import com.sollalix.zhuishushenqi.model.apppromote.DownLoadAppModel;

/**
 * Posted on the event bus as an app download moves: its status (6 complete, 7 progress, -1 paused,
 * 8 saved), the app and the download's id.
 */
public class DownloadEvent {
    public final int status;
    public final DownLoadAppModel appModel;
    public final int downloadId;

    public DownloadEvent(int status, DownLoadAppModel appModel, int downloadId) {
        this.status = status;
        this.appModel = appModel;
        this.downloadId = downloadId;
    }
}
