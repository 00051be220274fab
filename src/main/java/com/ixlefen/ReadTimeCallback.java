package com.ixlefen;

/**
 * Declares two int-keyed callbacks: a boolean query and a notification after an upload.
 */
public interface ReadTimeCallback {
    boolean checkUnreported(int i);

    void onReadTimeUploaded(int i);
}
