/*
 * Turns an ad click into an action. The two handleZhiTouAdvert methods prefer the ad's inside
 * link, which handleInsideLink parses, reports as an exposure and launches; otherwise the jump
 * type opens a web page or starts an APK download. Downloads go through downloadLink, which first
 * asks DownloadManager whether the same URL is already running or pending, then downloads at once
 * on Wi-Fi or shows a download dialog otherwise. downloadApk installs a file already on disk under
 * that name, and otherwise queues a DownloadManager request and records its id with ApkUtil.
 */
package com.android.zhuishushenqi.module.advert;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.readadvert.ZhiTouAdvertResult;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.ixlefen.AdConfigStore;
import com.ixlefen.ApiError;
import com.ixlefen.ApkUtil;
import com.ixlefen.BookApi;
import com.ixlefen.BookDataCallback;
import com.ixlefen.BookDataRefresher;
import com.ixlefen.BookInfoParams;
import com.ixlefen.BookShelfHelper;
import com.ixlefen.DeviceCompat;
import com.ixlefen.FloatLayerStats;
import com.ixlefen.GlobalConfig;
import com.ixlefen.InsideLinkParser;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.ReadingCache;
import com.ixlefen.TextExposureTracker;
import com.ixlefen.TimestampedValue;
import com.ixlefen.ToastUtil;
import com.ixlefen.IntentFactory;
import com.zhuishushenqi.R;

import java.io.File;

public final class AdEventHandler {

    /**
     * finalUrl serves both to find an existing APK file and as the file name under the app's
     * external Downloads folder; downloadLink passes the name NetworkUtils4 derives from the URL.
     */
    @TargetApi(11)
    public static void downloadApk(Context context, String url, String finalUrl, String desc) {
        DownloadManager dm;
        try {
            String fileName = ApkUtil.getApkFilePath(finalUrl);
            if (!TextUtils.isEmpty(fileName)) {
                File apkFile = new File(fileName);
                // An existing file is installed instead of downloaded again; this early return
                // also skips recording the URL at the end.
                if (apkFile.exists()) {
                    ApkUtil.installApk(context, apkFile);
                    return;
                }
            }
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(TextUtils.isEmpty(desc) ? "download" : desc);
            // Makes the file visible to the media scanner and keeps the notification up after
            // completion.
            if (DeviceCompat.isHoneycombOrAbove()) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            // Marks the download as an Android package file.
            request.setMimeType("application/vnd.android.package-archive");
            // Saved under the external Downloads folder of the global context, not of the passed
            // context.
            request.setDestinationInExternalFilesDir(GlobalConfig.getInstance().getContext(),
                    Environment.DIRECTORY_DOWNLOADS, finalUrl);

            dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue returns the download id, which ApkUtil keeps paired with an empty string.
            long downloadId = dm.enqueue(request);
            TimestampedValue timestampedObject = new TimestampedValue(downloadId, "");
            ApkUtil.addDownloadTask(timestampedObject);
            ToastUtil.showToast(context, context.getString(R.string.start_download));

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from parsing, building or enqueueing ends here with an error toast
            // instead of propagating.
            ToastUtil.showToast(context, context.getString(R.string.download_error));
        }
        // Runs after a successful enqueue and after a caught failure alike.
        ReadingCache.getInstance().getBookIds().add(url);
    }

    private static void downloadLink(Activity activity, String url, String desc) {
        // The check compares the raw url, the same string the request is built from, against each
        // download's URI.
        if (!isDownloadingFinalUrl(activity, url)) {
            if (NetworkUtils4.isWifiConnected(activity)) {
                downloadApk(activity, url, NetworkUtils4.getApkFileName(url), desc);
            } else {
                showDownloadDialog(activity, url, desc);
            }
        } else {
            // Already queued: shows a short toast and starts nothing.
            ToastUtil.showShort(activity, "\u5df2\u7ecf\u5728\u4e0b\u8f7d\u961f\u5217\u4e2d");
        }
    }

    public static void handleInsideLink(Activity activity, String insideLinkStr, String adId) {
        try {
            //数据上报
            InsideLinkParser parser2 = new InsideLinkParser();
            // The exposure is reported before startActivity, so it is recorded even if launching
            // then throws; any exception is only printed.
            InsideLink link = parser2.parseInsideLink(insideLinkStr);
            FloatLayerStats.trackExposure("\u5e7f\u544a", "\u8fd0\u8425\u8d44\u6e90\u66dd\u5149", adId, link);
            InsideLinkIntent intent = new InsideLinkIntent(activity, link);
            activity.startActivity(intent);
            Log.d("adtrace","========================handleInsideLink=====================================\u5e7f\u544a\u70b9\u51fb\u4e8b\u4ef6");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handleReaderOpenActivity(final InsideLinkIntent insideLinkIntent, final Activity activity) {
        // open_type defaults to false when absent, which sends the intent straight to
        // startActivity.
        boolean isFromDetail = insideLinkIntent.getBooleanExtra("open_type", false);
        final String bookId = insideLinkIntent.getStringExtra("book_id");
        // A blank book id ends here without launching anything.
        if (NumberFormatUtil.isBlank(bookId)) {
            return;
        }
        if (isFromDetail) {
            BookApi.requestBookInfo(bookId, new BookDataCallback<BookInfo>() {
                @Override
                public void onGetDataSuccess(BookInfo bookInfo) {
                    // A null result is ignored silently; only onGetDataFail shows a toast.
                    if (bookInfo != null) {
                        BookInfoParams params = BookInfoParams.fromIntent(insideLinkIntent);
                        BookDataRefresher bookDataRefresher = BookDataRefresher.create(BookShelfHelper.create(bookId, activity), params);
                        bookDataRefresher.setBookInfo(bookInfo);
                        bookDataRefresher.execute(false);
                    }
                }

                @Override
                public void onGetDataFail(ApiError error) {
                    ToastUtil.showGlobal("\u83b7\u53d6\u56fe\u4e66\u4fe1\u606f\u5931\u8d25");
                }
            });
        } else {
            activity.startActivity(insideLinkIntent);
        }
    }

    public static void handleZhiTouAdvert(Activity activity, ZhiTouAdvertResult.ZhiTouAdvertData advData) {
        if (advData == null) {
            return;
        }
        Log.d("adtrace","=============================================================\u5e7f\u544a\u70b9\u51fb\u4e8b\u4ef6");
        String insideLinkStr = advData.getInsideLink();
        if (!TextUtils.isEmpty(insideLinkStr)) {
            handleInsideLink(activity, insideLinkStr, advData.get_id());
        } else {
            // jumpType 优先级低于 insideLink
            String jumpType = advData.getJumpType();
            // Comparing from the literal means a null jump type simply matches nothing; unknown
            // types are ignored too.
            if ("web".equals(jumpType)) {
                launchAdWebView(activity, advData.getUrl());
            } else if ("apk".equals(jumpType)) {
                downloadLink(activity, advData.getUrl(), advData.getTitle());
            }
        }
    }

    public static void handleZhiTouAdvertNew(Activity activity, AdvertData advData) {
        if (advData == null) {
            return;
        }
        Log.d("adtrace","==============================new===============================\u5e7f\u544a\u70b9\u51fb\u4e8b\u4ef6");
        String insideLinkStr = advData.getInsideLink();
        if (!TextUtils.isEmpty(insideLinkStr)) {
            // This exact inside link plays a reward video for the ad's position instead of opening
            // a page.
            if (TextUtils.equals("encouragevedio:sdk", insideLinkStr)) {
                TextExposureTracker.getInstance().showRewardVideo(advData.adPosition);
            } else {
                handleInsideLink(activity, insideLinkStr, advData.get_id());
            }

        } else {
            // jumpType 优先级低于 insideLink
            String jumpType = advData.jumpType;
            // Unlike handleZhiTouAdvert, smallApp also opens the web view.
            if ("web".equals(jumpType) || "smallApp".equals(jumpType)) {
                launchAdWebView(activity, advData.getUrl());
            } else if ("apk".equals(jumpType)) {
                downloadLink(activity, advData.getUrl(), advData.getTitle());
            }
        }

    }

    // 判断是否正在下载
    private static boolean isDownloadingFinalUrl(Context context, String finalUrl) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        boolean ret = false;
        // 查询条件
        final Cursor c = dm.query(new DownloadManager.Query());
        if (c != null) {
            // 遍历所有结果
            while (c.moveToNext()) {
                // 下载链接
                String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
                // 下载状态
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (uri.equals(finalUrl) && (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING)) {
                    // 正在下载
                    ret = true;
                    break;
                }
            }
            try {
                // Closed once the scan stops, whether it matched or reached the end.
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static void launchAdWebView(Activity activity, String targetUrl) {
        // A null activity or empty URL is ignored without error.
        if (activity == null || TextUtils.isEmpty(targetUrl)) {
            return;
        }
        try {
            final Intent intent = IntentFactory.createAdvertWebIntent(activity, "\u63a8\u5e7f", targetUrl, false);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showDownloadDialog(Activity activity, String url, String appName) {
        // Skips activities that are null or finishing, so no dialog is attached to a closing
        // window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AdConfigStore.getInstance().showDownloadDialog(activity,url,appName);
    }

}
