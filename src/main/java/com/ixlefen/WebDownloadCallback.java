/*
 * Adds download hooks to WebCallback: one shows a download prompt on an activity, the other starts
 * downloading a URL through DownloadManager.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.DownloadManager;

import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;

public interface WebDownloadCallback extends WebCallback {
    void showDownloadPrompt(Activity activity);

    void startDownload(Activity activity, String url, String fileName, ZssqWebData zssqWebData, DownloadManager downloadManager);
}
