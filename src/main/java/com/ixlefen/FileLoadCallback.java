/*
 * Listener for a file load: start, success with the file path, an error code and message, and
 * completion.
 */
package com.ixlefen;

public interface FileLoadCallback {
    void onStart();

    void onSuccess(String filePath);

    void onError(int errorCode, String message);

    void onComplete();
}
