/*
 * Specialises the base request builder to ImageSource input, ImageResource decoded output and
 * GlideDrawable results, passing GlideDrawable.class to the base. Each override calls the base
 * setter and returns this as the subclass type. Chained calls such as
 * load(...).override(...).skipMemoryCache(...) therefore keep this builder's type. The constructor
 * installs a default DrawableCache animation, so every new builder starts with it.
 */
package com.ixlefen;

import android.content.Context;

import com.alimm.tanx.ui.image.glide.load.engine.DiskCacheStrategy;

public class GlideRequestBuilder<ModelType> extends BaseRequestBuilder<ModelType, ImageSource, ImageResource, GlideDrawable> {
    public GlideRequestBuilder(Context context, Class<ModelType> modelClass,
                        ResourceProvider<ModelType, ImageSource, ImageResource, GlideDrawable> resourceProvider,
                        ImageLoader4 imageLoader4, RequestTracker requestTracker, RequestLifecycle lifecycle) {
        super(context, modelClass, resourceProvider, GlideDrawable.class, imageLoader4, requestTracker, lifecycle);

        // Runs at construction, so callers get the default transition without asking for it.
        applyDefaultTransition();
    }

    @Override
    public GlideRequestBuilder<ModelType> clone() {
        // Narrows the clone's return type so a copied builder still offers the chained subclass
        // setters.
        return (GlideRequestBuilder<ModelType>) super.clone();
    }

    public final GlideRequestBuilder<ModelType> applyDefaultTransition() {
        //noinspection unchecked
        super.animate(new DrawableCache<>());
        return this;
    }

    /**
     * The overrides below only narrow the return type, and each one delegates all work to the base
     * setter.
     */
    @Override
    public GlideRequestBuilder<ModelType> decoder(ResourceDecoder<ImageSource, ImageResource> decoder) {
        super.decoder(decoder);
        return this;
    }

    @Override
    public GlideRequestBuilder<ModelType> diskCacheStrategy(DiskCacheStrategy strategy) {
        super.diskCacheStrategy(strategy);
        return this;
    }

    @Override
    public GlideRequestBuilder<ModelType> load(ModelType model) {
        super.load(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<ModelType> override(int width, int height) {
        super.override(width, height);
        return this;
    }

    @Override
    public GlideRequestBuilder<ModelType> signature(CacheKey signature) {
        super.signature(signature);
        return this;
    }

    @Override
    public GlideRequestBuilder<ModelType> skipMemoryCache(boolean skip) {
        super.skipMemoryCache(skip);
        return this;
    }

    @Override
    public GlideRequestBuilder<ModelType> sourceEncoder(SourceEncoder<ImageSource> sourceEncoder) {
        super.sourceEncoder(sourceEncoder);
        return this;
    }

    @Override
    public GlideRequestBuilder<ModelType> transform(SizedTransformer<ImageResource>... bitmapTransformations) {
        super.transform(bitmapTransformations);
        return this;
    }
}
