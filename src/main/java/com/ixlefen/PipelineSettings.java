package com.ixlefen;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Settings of the image pipeline; PipelineConfig's builder hands its Builder back to go on
 * chaining.
 */
public class PipelineSettings {
    public final Context context;
    public final LoaderConfig mainDiskCacheConfig;
    public final Bitmap.Config bitmapConfig;
    public final ValueSupplier<MemoryCacheLimits> bitmapMemoryCacheParamsSupplier;
    public final PipelineConfig pipelineConfig;
    /** Set through N, Q, O and R and kept as given. */
    public final boolean n;
    public final int q;
    public final int o;
    public final boolean r;

    public PipelineSettings(Builder builder) {
        this.context = builder.context;
        this.mainDiskCacheConfig = builder.mainDiskCacheConfig;
        this.bitmapConfig = builder.bitmapConfig;
        this.bitmapMemoryCacheParamsSupplier = builder.bitmapMemoryCacheParamsSupplier;
        this.pipelineConfig = builder.pipelineConfigBuilder.build();
        this.n = builder.n;
        this.q = builder.q;
        this.o = builder.o;
        this.r = builder.r;
    }

    /** A new builder for context. */
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        public final Context context;
        public final PipelineConfig.PipelineConfigBuilder pipelineConfigBuilder;
        public LoaderConfig mainDiskCacheConfig;
        public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        public ValueSupplier<MemoryCacheLimits> bitmapMemoryCacheParamsSupplier;
        public boolean n;
        public int q;
        public int o;
        public boolean r;

        public Builder(Context context) {
            this.context = context;
            this.pipelineConfigBuilder = new PipelineConfig.PipelineConfigBuilder(this);
        }

        public Builder N(boolean n) {
            this.n = n;
            return this;
        }

        public Builder Q(int q) {
            this.q = q;
            return this;
        }

        public Builder O(int o) {
            this.o = o;
            return this;
        }

        public Builder R(boolean r) {
            this.r = r;
            return this;
        }

        /** The settings builder of the pipeline; its setter hands this builder back. */
        public PipelineConfig.PipelineConfigBuilder getPipelineConfigBuilder() {
            return pipelineConfigBuilder;
        }

        /** The main disk cache settings. */
        public Builder setMainDiskCacheConfig(LoaderConfig mainDiskCacheConfig) {
            this.mainDiskCacheConfig = mainDiskCacheConfig;
            return this;
        }

        /** The bitmap config decoded images use. */
        public Builder setBitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        /** The limits of the decoded-image memory cache. */
        public Builder setBitmapMemoryCacheParamsSupplier(ValueSupplier<MemoryCacheLimits> bitmapMemoryCacheParamsSupplier) {
            this.bitmapMemoryCacheParamsSupplier = bitmapMemoryCacheParamsSupplier;
            return this;
        }

        public PipelineSettings build() {
            return new PipelineSettings(this);
        }
    }
}
