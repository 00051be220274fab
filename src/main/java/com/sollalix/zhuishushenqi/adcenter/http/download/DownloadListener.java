/*
 * Callbacks for a download's start, integer progress, finished file or failure.
 */
package com.sollalix.zhuishushenqi.adcenter.http.download;

import java.io.File;

public interface DownloadListener {

    void onStartDownload();

    void onProgress(int progress);

    void onFinishDownload(File file);

    void onFail(Throwable throwable);
}
