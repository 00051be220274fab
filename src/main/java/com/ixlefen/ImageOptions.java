package com.ixlefen;

/** Options of one image request, each setter returning the options for chaining. */
public interface ImageOptions<T extends ImageOptions<T>> {
    /** 0 keeps the image out of the disk cache. */
    T applyDiskCacheStrategy(int diskCacheStrategy);

    /** 1 keeps the image out of the memory cache. */
    T applySkipMemoryCache(int skipMemoryCache);

    T applySize(ImageSize size);
}
