package com.ixlefen;

import android.graphics.Bitmap;

import com.alimm.tanx.ui.image.glide.load.DecodeFormat;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Decodes a Bitmap from an InputStream through the Downsampler, wrapped with its pool. */
public class FileDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public final Downsampler downsampler;
    public final BitmapPool bitmapPool;
    public final DecodeFormat decodeFormat;

    public FileDecoder(BitmapPool bitmapPool, DecodeFormat decodeFormat) {
        this.downsampler = new Downsampler();
        this.bitmapPool = bitmapPool;
        this.decodeFormat = decodeFormat;
    }

    @Override
    public Resource<Bitmap> decode(InputStream source, int width, int height) throws IOException {
        InputStream is = source.markSupported() ? source : new BufferedInputStream(source);
        Bitmap bitmap = downsampler.decode(is, bitmapPool, width, height, decodeFormat);
        return PooledBitmapResource.create(bitmap, bitmapPool);
    }

    @Override
    public String getId() {
        return "StreamBitmapDecoder.com.alimm.tanx.ui.image.glide.load.resource.bitmap";
    }
}
