package com.ixlefen;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * APK files of download ads: they are downloaded into the app's external Downloads directory,
 * installed from there, and their download ids are kept while the downloads run.
 */
public final class ApkUtil {
    public static final List<TimestampedValue> downloadTasks = new ArrayList<>();

    private ApkUtil() {
    }

    /** Where the APK of that file name is downloaded; "" without a name or storage. */
    public static String getApkPath(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        File dir = GlobalConfig.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir == null ? "" : new File(dir, fileName).getPath();
    }

    public static String getApkFilePath(String fileName) {
        return getApkPath(fileName);
    }

    public static String getDownloadPath(String fileName) {
        return getApkPath(fileName);
    }

    /** Opens the system installer for the file. */
    public static void installApk(Context context, File apkFile) {
        context.startActivity(com.galtedor.adsdk.comm.ApkUtil.getInstallIntent(context, apkFile));
    }

    /** Records a started download (its id and time). */
    public static void addDownloadTask(TimestampedValue task) {
        synchronized (downloadTasks) {
            downloadTasks.add(task);
        }
    }

    public static void notifyDownload(TimestampedValue task) {
        addDownloadTask(task);
    }
}
