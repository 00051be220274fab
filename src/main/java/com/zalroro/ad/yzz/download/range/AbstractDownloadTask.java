/*
 * Holds the shared state of a download job: target file, key, a status code, an application
 * context and one listener. Every operation is handed to the imported helper's call entries, each
 * with its own integer id and this task. That covers status, error and byte-count reporting,
 * naming, hash checks, retries and cancelling. The entries differ by return type: l gives an
 * Object cast to the declared type, z a boolean, i an int, and v nothing. Subclasses supply the
 * rest of DownloadJob, such as run, getTaskId and getPriority.
 */
package com.zalroro.ad.yzz.download.range;

import android.content.Context;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.download.DownloadListener2;

import java.io.File;

public abstract class AbstractDownloadTask implements DownloadJob {
    public File targetFile;
    public final String key;
    /**
     * The field is volatile so a status written on the download thread is seen by any thread
     * reading it.
     */
    public volatile int status;
    public final Context context;
    public DownloadListener2 observer;

    public AbstractDownloadTask(Context contextRef, String fileKey) {
        // -2 is the starting status, held until the first status update.
        this.status = -2;
        // Keeps the application context rather than the one passed in, so the task never pins a
        // shorter-lived context. A null argument leaves context null.
        this.context = contextRef != null ? contextRef.getApplicationContext() : null;
        // A null key becomes the empty string, so key is never null after construction.
        if (fileKey == null) {
            fileKey = "";
        }
        this.key = fileKey;
        // This runs last, after key and context are assigned, because the lookup is handed this.
        // Its returned File is discarded here.
        getTargetFile();
    }

    public String formatValue(String value, String extractKey) {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-13973, this, value, extractKey);
    }

    public final void setStatus(int status) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13976, this, status);
    }

    public final void onError(int code, String message) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13975, this, code, message);
    }

    public final void setDownloadedBytes(long downloaded) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13970, this, downloaded);
    }

    @Override
    public void setObserver(DownloadListener2 observer) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13969, this, observer);
    }

    public final void setFileName(String updateResult) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13972, this, updateResult);
    }

    public boolean checkFileHash(File file, String cacheKey) {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13971, this, file, cacheKey);
    }

    public final void setRetryCount(int callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14062, this, callback);
    }

    public final void cancel() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14061, this, null);
    }

    public void onStatusChanged(int modelType) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14064, this, modelType);
    }

    public String getFileName() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-14063, this, null);
    }

    public final File getTargetFile() {
        return (File) Abeea493da710e86f057a62a687a9b222071bade0.l(-14058, this, null);
    }

    public int getStatus() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-14057, this, null);
    }
}
