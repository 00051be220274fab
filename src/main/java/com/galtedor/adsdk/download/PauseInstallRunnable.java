/*
 * Passes the task's URL and notification id to DownloadManager3.updateTask with the flag true,
 * unlike InstallCheckRunnable.
 */
package com.galtedor.adsdk.download;

public class PauseInstallRunnable implements Runnable {

    private final PauseInstallCheckTask checkTask;


    public PauseInstallRunnable(PauseInstallCheckTask checkTask) {
        this.checkTask = checkTask;
    }


    @Override
    public void run() {
        DownloadManager3.getInstance().updateTask(this.checkTask.url, this.checkTask.notifyId, true);
    }
}
