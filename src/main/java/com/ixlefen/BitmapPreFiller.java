package com.ixlefen;

import com.alimm.tanx.ui.image.glide.load.DecodeFormat;

/** Holds the memory cache, bitmap pool and decode format that bitmaps are filled in ahead for. */
public final class BitmapPreFiller {
    public final MemoryCache memoryCache;
    public final BitmapPool bitmapPool;
    public final DecodeFormat defaultFormat;

    public BitmapPreFiller(MemoryCache memoryCache, BitmapPool bitmapPool, DecodeFormat defaultFormat) {
        this.memoryCache = memoryCache;
        this.bitmapPool = bitmapPool;
        this.defaultFormat = defaultFormat;
    }
}
