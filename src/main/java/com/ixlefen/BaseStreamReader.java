/*
 * Abstract reader: subclasses implement read; onProgress is an empty hook and toString gives the
 * runtime class name.
 */
package com.ixlefen;

import android.os.StrictMode;

import java.io.IOException;

public abstract class BaseStreamReader {
    public abstract int read(String str, int i, StrictMode.ThreadPolicy threadPolicy) throws IOException;

    public void onProgress(int i) throws IOException {
    }

    @Override
    public String toString() {
        return getClass().getName();
    }
}
