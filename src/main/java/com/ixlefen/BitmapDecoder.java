/*
 * Decodes a bitmap from a file descriptor with padding and options, and accepts a decode callback
 * and a shelf-tag load callback.
 */
package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.FileDescriptor;

public interface BitmapDecoder {
    Bitmap decodeFileDescriptor(FileDescriptor fd, Rect outPadding, BitmapFactory.Options opts);

    void setDecodeCallback(DecodeCallback callback);

    void setLoadCallback(ShelfTagInterface tag);

    interface DecodeCallback {
    }
}
