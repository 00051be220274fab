package com.ixlefen;

import android.graphics.Bitmap;

import com.alimm.tanx.ui.image.glide.load.DecodeFormat;

import java.io.File;
import java.io.InputStream;

/** Decoders and encoders that turn an InputStream into a Bitmap and write it to the cache. */
public class StreamBitmapModule implements DataLoadProvider<InputStream, Bitmap> {
    public final FileDecoder decoder;
    public final BitmapEncoder encoder;
    public final StreamSourceEncoder sourceEncoder;
    public final CachingDecoder<Bitmap> cacheDecoder;

    public StreamBitmapModule(BitmapPool bitmapPool, DecodeFormat decodeFormat) {
        this.decoder = new FileDecoder(bitmapPool, decodeFormat);
        this.encoder = new BitmapEncoder();
        this.sourceEncoder = new StreamSourceEncoder();
        this.cacheDecoder = new CachingDecoder<>(decoder);
    }

    @Override
    public ResultDataSource<Bitmap> getResourceEncoder() {
        return encoder;
    }

    @Override
    public SourceEncoder<InputStream> getSourceEncoder() {
        return sourceEncoder;
    }

    @Override
    public ResourceDecoder<InputStream, Bitmap> getStreamDecoder() {
        return decoder;
    }

    @Override
    public ResourceDecoder<File, Bitmap> getFileDecoder() {
        return cacheDecoder;
    }
}
