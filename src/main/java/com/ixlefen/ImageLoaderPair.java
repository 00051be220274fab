/*
 * Combines a bitmap provider and a GIF provider into a single load provider for ImageSource data.
 * One ImageVideoDecoder is built from both providers' stream decoders and the bitmap pool. It
 * serves directly as the stream decoder, and wrapped in ResourceDecoderWrapper and then
 * CachingDecoder it also handles file input. Encoding pairs both providers' resource encoders,
 * while the source encoder comes from the bitmap provider alone. All four are fixed at
 * construction.
 */
package com.ixlefen;

import android.graphics.Bitmap;

import java.io.File;
import java.io.InputStream;

public class ImageLoaderPair implements DataLoadProvider<ImageSource, ImageResource> {
    public final ResourceDecoder<File, ImageResource> fileLoader;
    public final ResourceDecoder<ImageSource, ImageResource> bitmapLoader;
    public final ResultDataSource<ImageResource> resourceEncoder;
    public final SourceEncoder<ImageSource> sourceEncoder;

    public ImageLoaderPair(DataLoadProvider<ImageSource, Bitmap> bitmapProvider, DataLoadProvider<InputStream, BitmapResource> gifProvider, BitmapPool bitmapPool) {
        ImageVideoDecoder decoder = new ImageVideoDecoder(bitmapProvider.getStreamDecoder(), gifProvider.getStreamDecoder(), bitmapPool);
        this.fileLoader = new CachingDecoder<>(new ResourceDecoderWrapper(decoder));
        this.bitmapLoader = decoder;
        this.resourceEncoder = new ResourceEncoderPair(bitmapProvider.getResourceEncoder(), gifProvider.getResourceEncoder());
        this.sourceEncoder = bitmapProvider.getSourceEncoder();
    }

    @Override
    public SourceEncoder<ImageSource> getSourceEncoder() {
        return this.sourceEncoder;
    }

    @Override
    public ResultDataSource<ImageResource> getResourceEncoder() {
        return this.resourceEncoder;
    }

    @Override
    public ResourceDecoder<ImageSource, ImageResource> getStreamDecoder() {
        return this.bitmapLoader;
    }

    @Override
    public ResourceDecoder<File, ImageResource> getFileDecoder() {
        return this.fileLoader;
    }
}
