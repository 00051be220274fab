/*
 * Reads a whole asset file into a byte array, and copies a byte range out of an array, padding
 * with zeros past its end.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class SecretFileLoader {

    public static byte[] readAssetBytes(Context context, String path) {
        // A null context or an empty path returns null without touching the assets.
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream input = null;
        byte[] buffer = null;
        try {
            input = context.getResources().getAssets().open(path);
            if (input == null) {
                Log.i("ZsAPI", "key file not exit");
            } else {
                // The buffer is sized from available() and filled by a single read call.
                int length = input.available();
                buffer = new byte[length];
                input.read(buffer, 0, length);
            }
        } catch (IOException e) {
            // Any read error returns null; details are logged only when the debug flag is on.
            buffer = null;
            e.printStackTrace();
            if (TokenCache.debugEnabled) {
                Log.i("ZsAPI", "file read exception:" + e);
            }
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                    if (TokenCache.debugEnabled) {
                        Log.i("ZsAPI", "file read exception:" + closeException);
                    }
                }
            }
        }
        return buffer;
    }

    public static byte[] copyRange(byte[] original, int from, int to) {
        int originalLength = original.length;
        int newLength = to - from;
        byte[] copy = new byte[newLength];
        // A range past the end copies what exists and leaves the rest zero: length 10, from 8, to
        // 12 gives 4 bytes with the last 2 zero; to below from throws.
        System.arraycopy(original, from, copy, 0,
                Math.min(originalLength - from, newLength));
        return copy;
    }
}
