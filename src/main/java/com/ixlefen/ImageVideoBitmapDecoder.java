/*
 * Decodes a Bitmap from a source that may offer both a stream and a file descriptor, trying the
 * stream decoder first and falling back to the descriptor decoder. The requested width and height
 * go unchanged to whichever decoder runs.
 */
package com.ixlefen;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class ImageVideoBitmapDecoder implements ResourceDecoder<ImageSource, Bitmap> {
    public final ResourceDecoder<InputStream, Bitmap> streamDecoder;
    public final ResourceDecoder<ParcelFileDescriptor, Bitmap> descriptorDecoder;

    public ImageVideoBitmapDecoder(ResourceDecoder<InputStream, Bitmap> streamDecoder,
                                   ResourceDecoder<ParcelFileDescriptor, Bitmap> descriptorDecoder) {
        this.streamDecoder = streamDecoder;
        this.descriptorDecoder = descriptorDecoder;
    }

    @Override
    public Resource<Bitmap> decode(ImageSource source, int width, int height) throws IOException {
        InputStream is = source.getInputStream();
        Resource<Bitmap> result = null;
        if (is != null) {
            try {
                result = streamDecoder.decode(is, width, height);
            } catch (IOException e) {
                if (Log.isLoggable("ImageVideoDecoder", Log.VERBOSE)) {
                    Log.v("ImageVideoDecoder", "Failed to load image from stream, trying FileDescriptor", e);
                }
            }
        }

        // Also reached when the stream decoder returned null without throwing; if neither source
        // is available the method returns null, and a descriptor IOException reaches the caller.
        if (result == null) {
            ParcelFileDescriptor fileDescriptor = source.getFileDescriptor();
            if (fileDescriptor != null) {
                result = descriptorDecoder.decode(fileDescriptor, width, height);
            }
        }

        return result;
    }

    @Override
    public String getId() {
        // Fixed id string identifying this decoder.
        return "ImageVideoBitmapDecoder.com.alimm.tanx.ui.image.glide.load.resource.bitmap";
    }
}
