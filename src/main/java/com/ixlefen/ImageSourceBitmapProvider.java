package com.ixlefen;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.InputStream;

/**
 * Decodes an ImageSource into a Bitmap with the stream provider's decoder, or the file descriptor
 * provider's when the source has no stream; cache files and results go through the stream provider.
 */
public class ImageSourceBitmapProvider implements DataLoadProvider<ImageSource, Bitmap> {
    public final ImageVideoBitmapDecoder sourceDecoder;
    public final ResourceDecoder<File, Bitmap> cacheDecoder;
    public final ResultDataSource<Bitmap> encoder;
    public final ImageSourceEncoder sourceEncoder;

    public ImageSourceBitmapProvider(DataLoadProvider<InputStream, Bitmap> streamBitmapProvider,
                                     DataLoadProvider<ParcelFileDescriptor, Bitmap> fileDescriptorBitmapProvider) {
        this.encoder = streamBitmapProvider.getResourceEncoder();
        this.sourceEncoder = new ImageSourceEncoder(streamBitmapProvider.getSourceEncoder(),
                fileDescriptorBitmapProvider.getSourceEncoder());
        this.cacheDecoder = streamBitmapProvider.getFileDecoder();
        this.sourceDecoder = new ImageVideoBitmapDecoder(streamBitmapProvider.getStreamDecoder(),
                fileDescriptorBitmapProvider.getStreamDecoder());
    }

    @Override
    public ResultDataSource<Bitmap> getResourceEncoder() {
        return encoder;
    }

    @Override
    public SourceEncoder<ImageSource> getSourceEncoder() {
        return sourceEncoder;
    }

    @Override
    public ResourceDecoder<ImageSource, Bitmap> getStreamDecoder() {
        return sourceDecoder;
    }

    @Override
    public ResourceDecoder<File, Bitmap> getFileDecoder() {
        return cacheDecoder;
    }
}
