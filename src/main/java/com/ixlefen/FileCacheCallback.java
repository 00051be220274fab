/*
 * Callback for file-cache progress: saved file, bytes written, ready path, status changes.
 */
package com.ixlefen;

import java.io.File;

public interface FileCacheCallback {

    void onFileSaved(File imageFile);

    void onBytesWritten(long count);

    void onFileReady(int status, String path);

    void onStatusChanged(int status);
}
