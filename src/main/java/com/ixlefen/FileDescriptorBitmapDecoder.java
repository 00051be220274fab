/*
 * Decodes a bitmap from a ParcelFileDescriptor by handing the descriptor, bitmap pool, target size
 * and decode format to a Downsampler. The result is wrapped as a pooled resource tied to the same
 * pool. The two-argument constructor creates a new Downsampler.
 */
package com.ixlefen;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.alimm.tanx.ui.image.glide.load.DecodeFormat;

import java.io.IOException;

/**
 * An {@link com.ixlefen.ResourceDecoder} that decodes {@link android.graphics.Bitmap}s
 * from a {@link ParcelFileDescriptor}.
 */
public class FileDescriptorBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    public final Downsampler downsampler;
    public final BitmapPool   bitmapPool;
    public DecodeFormat decodeFormat;

    public FileDescriptorBitmapDecoder(BitmapPool bitmapPool, DecodeFormat decodeFormat) {
        this(new Downsampler(), bitmapPool, decodeFormat);
    }

    public FileDescriptorBitmapDecoder(Downsampler downsampler, BitmapPool bitmapPool, DecodeFormat decodeFormat) {
        this.downsampler = downsampler;
        this.bitmapPool = bitmapPool;
        this.decodeFormat = decodeFormat;
    }

    @Override
    public Resource<Bitmap> decode(ParcelFileDescriptor source, int outWidth, int outHeight)
            throws IOException {
        Bitmap result = downsampler.decode(source, bitmapPool, outWidth, outHeight,
                decodeFormat);
        return PooledBitmapResource.create(result, bitmapPool);
    }

    @Override
    public String getId() {
        // Fixed identifier string; it stays the same whatever decode format or size is used.
        return "FileDescriptorBitmapDecoder.com.alimm.tanx.ui.image.glide.load.data.bitmap";
    }
}
