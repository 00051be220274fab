package com.ixlefen;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;

/**
 * Downloads a web page starts: the file goes through the system download manager into the app's
 * external Downloads directory.
 */
public class DownloadHandler implements DownloadListener {
    public final Activity activity;
    public ZssqWebData webData;

    public DownloadHandler(Activity activity) {
        this.activity = activity;
    }

    public void setWebData(ZssqWebData webData) {
        this.webData = webData;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        new WebActionHandler().startDownload(activity, url, fileName, webData, downloadManager);
    }

    /** Queues the download; returns its id. */
    public static long download(String url, String fileName, ZssqWebData configData, DownloadManager downloadManager) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(GlobalConfig.getInstance().getContext(), Environment.DIRECTORY_DOWNLOADS, fileName);
        return downloadManager.enqueue(request);
    }
}
