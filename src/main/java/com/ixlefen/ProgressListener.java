package com.ixlefen;

/**
 * Listen for progress changes.
 */
public interface ProgressListener extends ResponseCallback {
    /**
     * @param current - current progress
     * @param total - total progress
     */
    void onProgress(long current, long total);

}
