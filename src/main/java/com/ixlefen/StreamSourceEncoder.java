package com.ixlefen;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Writes a source stream to the cache's stream as it is. */
public class StreamSourceEncoder implements SourceEncoder<InputStream> {

    @Override
    public boolean encode(InputStream data, OutputStream outputStream) {
        byte[] buffer = new byte[64 * 1024];
        try {
            int read;
            while ((read = data.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            return false;
        }
    }

    @Override
    public String getId() {
        return "";
    }
}
