/*
 * Fetches images packaged as raw app resources. The resource id is parsed from the request uri
 * path. getEncodedImage opens the raw stream and passes it, with the resource's length, to the
 * parent's stream-based getEncodedImage.
 */
package com.ixlefen;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;


public class LocalResourceFetchProducer extends StreamFetchProducer {

    public final Resources resources;

    public LocalResourceFetchProducer(Executor executor, PooledByteBufferFactory pooledByteBufferFactory, Resources resources) {
        super(executor, pooledByteBufferFactory);
        this.resources = resources;
    }

    // The resource id is the path of the request uri without its leading slash
    public static int getResourceId(ImageRequest request) {
        // Example: a path "/123" gives id 123; a path that is not a number throws
        // NumberFormatException.
        return Integer.parseInt(request.q().getPath().substring(1));
    }

    @Override
    public ExifImageInfo getEncodedImage(ImageRequest imageRequest) throws IOException {
        InputStream inputStream = resources.openRawResource(getResourceId(imageRequest));
        return getEncodedImage(inputStream, getResourceLength(imageRequest));
    }

    public final int getResourceLength(final ImageRequest imageRequest) {
        AssetFileDescriptor fd = null;
        int length;
        try {
            fd = resources.openRawResourceFd(getResourceId(imageRequest));
            // The long length is cast to int; the finally block closes the descriptor on both
            // paths and ignores a close failure.
            length = (int) fd.getLength();
        } catch (Resources.NotFoundException e) {
            // -1 is handed on as the length when the id cannot be opened as a file descriptor.
            return -1;
        } finally {
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException ioe) {
                }
            }
        }
        return length;
    }

    @Override
    public String getProducerName() {
        return "LocalResourceFetchProducer";
    }
}
