/*
 * Runs on the work pool after the pause broadcast and checks whether the downloaded package is
 * installed. If not, it posts a PauseInstallRunnable through DownloadManager3.postToMain, which
 * calls updateTask with the flag true. If the package is installed, it only logs.
 */
package com.galtedor.adsdk.download;

import android.content.Context;

import com.galtedor.adsdk.comm.ApkUtil;
import com.galtedor.adsdk.comm.LogUtils;

public class PauseInstallCheckTask implements Runnable {
    public final String packageName;
    public final Context context;
    public final String url;
    public final int notifyId;


    public PauseInstallCheckTask(NotificationPauseReceiver receiver, Context context, String packageName, String url, int notifyId) {
        this.context = context;
        this.packageName = packageName;
        this.url = url;
        this.notifyId = notifyId;
    }


    @Override
    public void run() {
        // An exception from the check is printed, and nothing is posted.
        try {
            //check app installed or not
            if (!ApkUtil.isInstalled(context, packageName)) {
                DownloadManager3.getInstance().postToMain(new PauseInstallRunnable(this));
            } else {
                LogUtils.debug("MhDownload", "----installed not need handle---url---" + this.url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
