/*
 * Immutable holder pairing an input stream with a parcel file descriptor. Both are exposed as
 * public final fields and through getters, and the constructor accepts null for either.
 */
package com.ixlefen;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public class ImageSource {
    public final InputStream inputStream;
    public final ParcelFileDescriptor fileDescriptor;

    public ImageSource(InputStream inputStream, ParcelFileDescriptor fileDescriptor) {
        this.inputStream = inputStream;
        this.fileDescriptor = fileDescriptor;
    }

    public ParcelFileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public InputStream getInputStream() {
        return inputStream;
    }
}
