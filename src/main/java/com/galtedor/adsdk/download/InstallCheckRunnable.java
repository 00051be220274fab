/*
 * Wraps an InstallCheckTask so that its URL and notification id reach DownloadManager3.updateTask
 * with the flag false.
 */
package com.galtedor.adsdk.download;

public class InstallCheckRunnable implements Runnable {

    private final InstallCheckTask checkTask;


    public InstallCheckRunnable(InstallCheckTask checkTask) {
        this.checkTask = checkTask;
    }


    @Override
    public void run() {
        DownloadManager3.getInstance().updateTask(this.checkTask.url, this.checkTask.notifyId, false);
    }
}
