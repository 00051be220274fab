/*
 * Maps the ImageOptions calls onto a single Glide RequestOptions held in options. Each method
 * returns this so calls can be chained.
 */
package com.ixlefen;

import android.annotation.SuppressLint;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestOptions implements ImageOptions<GlideRequestOptions> {

    public RequestOptions options = new RequestOptions();

    /**
     * The value returned by the RequestOptions call is dropped, because the change is kept in
     * options itself.
     */
    @SuppressLint("CheckResult")
    @Override
    public GlideRequestOptions applyDiskCacheStrategy(int diskCacheStrategy) {
        // Only code 0 acts, turning disk caching off; any other code keeps Glide's default.
        if(diskCacheStrategy == 0){
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        return this;
    }

    @SuppressLint("CheckResult")
    @Override
    public GlideRequestOptions applySkipMemoryCache(int skipMemoryCache) {
        // Only 1 skips the memory cache; 0 or any other value keeps it.
        if(skipMemoryCache == 1){
            options.skipMemoryCache(true);
        }
        return this;
    }

    @SuppressLint("CheckResult")
    @Override
    public GlideRequestOptions applySize(ImageSize size) {
        options.override(size.getWidth(), size.getHeight());
        return this;
    }
}
