/*
 * Contract for a runnable download that has an id and a priority and can attach or detach a
 * listener.
 */
package com.zalroro.ad.yzz.download.range;

import com.zalroro.ad.yzz.download.DownloadListener2;

/**
 * 下载任务
 */
public interface DownloadJob extends Runnable {
    Long getTaskId();

    void setObserver(DownloadListener2 listener);

    int getPriority();

    void removeObserver(DownloadListener2 listener);
}
