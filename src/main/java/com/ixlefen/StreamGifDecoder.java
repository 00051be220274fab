package com.ixlefen;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a GIF stream whole and makes the animated drawable of it; a GIF it can't read gives null. */
public class StreamGifDecoder implements ResourceDecoder<InputStream, BitmapResource> {
    public final Context context;
    public final BitmapPool bitmapPool;

    public StreamGifDecoder(Context context, BitmapPool bitmapPool) {
        this.context = context.getApplicationContext();
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<BitmapResource> decode(InputStream source, int width, int height) throws IOException {
        byte[] data = readAll(source);
        GifHeader header = new GifHeaderParser().setData(data).parseHeader();
        if (header.getNumFrames() <= 0 || header.getStatus() != GifDecoder.STATUS_OK) {
            return null;
        }
        GifFrameSource frameSource = new GifFrameSource(new BitmapPoolWrapper(bitmapPool), header, data);
        frameSource.advance();
        Bitmap firstFrame = frameSource.getNextFrame();
        if (firstFrame == null) {
            return null;
        }
        BitmapResource drawable = new BitmapResource(context, bitmapPool, IdentityTransformation.<Bitmap>getInstance(),
                width, height, frameSource, data, firstFrame);
        return new SizedResource(drawable);
    }

    public static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(16 * 1024);
        byte[] buffer = new byte[16 * 1024];
        int read;
        while ((read = is.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    @Override
    public String getId() {
        return "";
    }
}
