package com.ixlefen;

import com.alimm.tanx.ui.image.glide.Priority;

/** Fetches the data (a stream, a file descriptor...) of one model at the given priority. */
public interface ImageTask<T> {

    T call(Priority priority) throws Exception;

    /** Frees what call opened, once the data is used. */
    void cleanup();

    /** Names the data in cache keys. */
    String getId();

    /** Stops a fetch that is no longer needed; may be called from another thread. */
    void cancel();
}
