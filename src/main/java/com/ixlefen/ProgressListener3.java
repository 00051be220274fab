/*
 * Chooses which StreamSource to follow through accept, and receives progress as downloaded and
 * total byte counts.
 */
package com.ixlefen;

public interface ProgressListener3
{
    boolean accept(StreamSource source);

    void onProgress(long downloadedBytes, long totalBytes);
}
