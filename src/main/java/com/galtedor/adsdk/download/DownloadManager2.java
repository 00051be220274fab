/*
 * Process-wide facade that forwards each download event and each listener change to one
 * DownloadObserver. That observer delivers an event only to listeners registered for the same URL.
 */
package com.galtedor.adsdk.download;

import androidx.annotation.NonNull;

public class DownloadManager2 {
    private DownloadObserver observers;


    private DownloadManager2() {
        this.observers = new DownloadObserver();
    }


    public static DownloadManager2 getInstance() {
        return DownloadManager2.SingletonHolder.getInstance();
    }


    public void notifyInstalled(String url, String pkg) {
        this.observers.dispatchInstalled(url, pkg);
    }

    /**
     * Stop events carry an empty package name.
     */
    public void notifyStop(String url) {
        this.observers.dispatchDownloadStop(url, "");
    }

    public void notifyDownloadFinished(String url) {
        this.observers.dispatchDownloadFinished(url);
    }

    public void notifyDownloadStart(String url, String pkg) {
        this.observers.dispatchDownloadStart(url, pkg);
    }

    public void notifyProgressUpdate(String url, int progress) {
        this.observers.dispatchProgressUpdate(url, progress);
    }

    public void notifyClickDownload(String url) {
        this.observers.dispatchClickDownload(url);
    }

    public void notifyDownloadCancel(String url, String pkg) {
        this.observers.dispatchDownloadCancel(url, pkg);
    }

    /**
     * Registering the same listener object twice for one URL keeps a single entry.
     */
    public void addListener(String url, @NonNull MhIDownloadListener listener) {
        this.observers.addObserver(url, listener);
    }

    public void removeListener(String url, @NonNull MhIDownloadListener listener) {
        this.observers.removeObserver(url, listener);
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class first loads, which happens on the
     * first getInstance call. The JVM runs that initialization once, even with concurrent callers.
     */
    public static class SingletonHolder {
        private static final DownloadManager2 INSTANCE = new DownloadManager2();

        public static DownloadManager2 getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}
