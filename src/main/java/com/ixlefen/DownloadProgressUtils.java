/*
 * Declares a static progress hook that takes a download listener, a downloader, a task, and
 * downloaded and total byte counts. Its body is empty.
 */
package com.ixlefen;

import com.ss.ttvideoengine.download.DownloadTask;
import com.ss.ttvideoengine.download.Downloader;
import com.ss.ttvideoengine.download.IDownloaderListener;

public final class DownloadProgressUtils {

    public static void notifyProgress(IDownloaderListener downloaderListener, Downloader downloader, DownloadTask downloadTask,
        long downloadedBytes, long totalBytes) {}

}
