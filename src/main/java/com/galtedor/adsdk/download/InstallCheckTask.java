/*
 * Runs on the work pool after a notification broadcast and checks whether the downloaded package
 * is installed yet. If not, it hands an InstallCheckRunnable to DownloadManager3.postToMain, which
 * leads to updateTask with the flag false. If the package is installed, it only logs.
 */
package com.galtedor.adsdk.download;

import android.content.Context;

import com.galtedor.adsdk.comm.ApkUtil;
import com.galtedor.adsdk.comm.LogUtils;

public class InstallCheckTask implements Runnable {

    public final String packageName;
    public final Context context;
    public final String url;
    public final int notifyId;


    public InstallCheckTask(NotificationReceiver receiver, Context context, String packageName, String url, int notifyId) {
        this.context = context;
        this.packageName = packageName;
        this.url = url;
        this.notifyId = notifyId;
    }


    @Override
    public void run() {
        // An exception from the install check is printed, and nothing is posted.
        try {
            //check app installed or not
            if (!ApkUtil.isInstalled(this.context, packageName)) {
                DownloadManager3.getInstance().postToMain(new InstallCheckRunnable(this));
            } else {
                LogUtils.debug("MhDownload", "----installed not need handle---url---" + this.url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
