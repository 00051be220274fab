/*
 * Bundles the four coders a loader needs for GIF data as BitmapResource: a stream decoder, a
 * caching file decoder, a resource encoder and a source encoder.
 */
package com.ixlefen;

import android.content.Context;

import java.io.File;
import java.io.InputStream;

public class GifDataLoadProvider implements DataLoadProvider<InputStream, BitmapResource> {
    public final StreamGifDecoder streamDecoder;
    public final CachingDecoder<BitmapResource> fileDecoder;
    public final GifResourceEncoder resourceEncoder;
    public final StreamSourceEncoder sourceEncoder;

    /**
     * All four coders are built once here, and the getters return them unchanged, so every call
     * hands out the same instances.
     */
    public GifDataLoadProvider(Context context, BitmapPool bitmapPool) {
        this.streamDecoder = new StreamGifDecoder(context, bitmapPool);
        // The file decoder wraps the same stream decoder instance, so both decode paths share its
        // context and bitmap pool.
        this.fileDecoder = new CachingDecoder<>(streamDecoder);
        this.resourceEncoder = new GifResourceEncoder(bitmapPool);
        this.sourceEncoder = new StreamSourceEncoder();
    }

    @Override
    public SourceEncoder<InputStream> getSourceEncoder() {
        return sourceEncoder;
    }

    @Override
    public ResultEncoder<BitmapResource> getResourceEncoder() {
        return resourceEncoder;
    }

    @Override
    public ResourceDecoder<InputStream, BitmapResource> getStreamDecoder() {
        return streamDecoder;
    }

    @Override
    public ResourceDecoder<File, BitmapResource> getFileDecoder() {
        return fileDecoder;
    }
}
