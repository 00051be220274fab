package com.ixlefen;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.alimm.tanx.ui.image.glide.load.DecodeFormat;

import java.io.File;

/**
 * A {@link DataLoadProvider} that supports decoding images using {@link android.graphics.Bitmap}
 * from a {@link ParcelFileDescriptor} and encoding images from {@link android.graphics.Bitmap} to a
 * cache file.
 */
public class ParcelFileBitmapCodec implements DataLoadProvider<ParcelFileDescriptor, Bitmap> {

    public final ResourceDecoder<File, Bitmap> fileDecoder;
    public final FileDescriptorBitmapDecoder descriptorDecoder;
    public final BitmapEncoder bitmapEncoder;
    public final SourceEncoder<ParcelFileDescriptor> sourceEncoder;

    /**
     * Both decoders share the same pool and decode format, so file and descriptor loads reuse one
     * bitmap pool.
     */
    public ParcelFileBitmapCodec(BitmapPool bitmapPool, DecodeFormat decodeFormat) {
        // File decoding goes through a CachingDecoder wrapper; the descriptor path uses its own
        // decoder without it.
        this.fileDecoder = new CachingDecoder<>(
                new FileDecoder(bitmapPool, decodeFormat));
        this.descriptorDecoder = new FileDescriptorBitmapDecoder(bitmapPool, decodeFormat);
        this.bitmapEncoder = new BitmapEncoder();
        // Only decoded bitmaps are written through bitmapEncoder; the source descriptor uses the
        // encoder from EmptySourceEncoder.
        this.sourceEncoder = EmptySourceEncoder.empty();
    }

    @Override
    public SourceEncoder<ParcelFileDescriptor> getSourceEncoder() {
        return sourceEncoder;
    }

    @Override
    public ResultDataSource<Bitmap> getResourceEncoder() {
        return bitmapEncoder;
    }

    @Override
    public ResourceDecoder<ParcelFileDescriptor, Bitmap> getStreamDecoder() {
        return descriptorDecoder;
    }

    @Override
    public ResourceDecoder<File, Bitmap> getFileDecoder() {
        return fileDecoder;
    }
}
