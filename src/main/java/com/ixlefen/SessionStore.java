package com.ixlefen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stores DownloadBlockInfo records by integer id, obtaining or storing them for DownloadTask3
 * instances.
 */
public interface SessionStore {

    boolean contains(@NonNull DownloadBlockInfo info);

    int indexOf(@NonNull DownloadTask3 task);

    boolean containsKey(int id);

    boolean isReady();

    @Nullable
    DownloadBlockInfo get(int id);

    @Nullable
    String lookup(String url);

    @NonNull
    DownloadBlockInfo obtain(@NonNull DownloadTask3 task);

    @Nullable
    DownloadBlockInfo store(@NonNull DownloadTask3 task, @NonNull DownloadBlockInfo info);

    void remove(int id);
}
