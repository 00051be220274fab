package com.ixlefen;

/**
 * Callbacks for a file load; success delivers the resulting file path.
 */
public interface LoadCallback2 {
    void onStart();

    void onSuccess(String filePath);

    void onError(int errorCode, String message);

    void onComplete();
}
