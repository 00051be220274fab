package com.ixlefen;

import com.sollalix.zhuishushenqi.model.ThreadBean;

/**
 * Hears how the download of one app's byte range goes.
 */
public interface RangeDownloadListener {
    void onProgress(ThreadBean threadBean, int size);

    void onPaused(ThreadBean threadBean);

    void onComplete(ThreadBean threadBean);

    void onSave(ThreadBean threadBean);

    /** The range failed; the bean already holds status -1. */
    default void onFailed(ThreadBean threadBean) {
    }
}
