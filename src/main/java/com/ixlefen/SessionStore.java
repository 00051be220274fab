package com.ixlefen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stores DownloadInfo2 records by integer id, obtaining or storing them for DownloadTask3
 * instances.
 */
public interface SessionStore {

    boolean contains(@NonNull DownloadInfo2 info);

    int indexOf(@NonNull DownloadTask3 task);

    boolean containsKey(int id);

    boolean isReady();

    @Nullable
    DownloadInfo2 get(int id);

    @Nullable
    String lookup(String url);

    @NonNull
    DownloadInfo2 obtain(@NonNull DownloadTask3 task);

    @Nullable
    DownloadInfo2 store(@NonNull DownloadTask3 task, @NonNull DownloadInfo2 info);

    void remove(int id);
}
