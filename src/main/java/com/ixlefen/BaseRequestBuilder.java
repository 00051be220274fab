package com.ixlefen;

import android.content.Context;

import com.alimm.tanx.ui.image.glide.load.engine.DiskCacheStrategy;

/**
 * Builds one image load: the model, its decoders and encoders, size, transformations and
 * animation; into(target) starts it through the request tracker.
 */
public class BaseRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> implements Cloneable {
    public final Context context;
    public final Class<ModelType> modelClass;
    public final Class<TranscodeType> transcodeClass;
    public final ImageLoader4 imageLoader4;
    public final RequestTracker requestTracker;
    public final RequestLifecycle lifecycle;
    public GenericRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> loadProvider;
    public ModelType model;
    public boolean isModelSet;
    public CacheKey signature;
    public boolean skipMemoryCache;
    public DiskCacheStrategy diskCacheStrategy;
    public int overrideWidth = -1;
    public int overrideHeight = -1;
    public SizedTransformer<ResourceType> transformation;
    public ResultFactory<TranscodeType> animationFactory = NullRequestFactory.getEmptyFactory();

    public BaseRequestBuilder(Context context, Class<ModelType> modelClass,
                              ResourceProvider<ModelType, DataType, ResourceType, TranscodeType> loadProvider,
                              Class<TranscodeType> transcodeClass, ImageLoader4 imageLoader4,
                              RequestTracker requestTracker, RequestLifecycle lifecycle) {
        this.context = context;
        this.modelClass = modelClass;
        this.transcodeClass = transcodeClass;
        this.imageLoader4 = imageLoader4;
        this.requestTracker = requestTracker;
        this.lifecycle = lifecycle;
        this.loadProvider = loadProvider != null ? new GenericRequestBuilder<>(loadProvider) : null;
    }

    public BaseRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> load(ModelType model) {
        this.model = model;
        this.isModelSet = true;
        return this;
    }

    public BaseRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> animate(ResultFactory<TranscodeType> animationFactory) {
        if (animationFactory == null) {
            throw new NullPointerException("Animation factory must not be null!");
        }
        this.animationFactory = animationFactory;
        return this;
    }

    public BaseRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> decoder(ResourceDecoder<DataType, ResourceType> decoder) {
        if (loadProvider != null) {
            loadProvider.setSourceDecoder(decoder);
        }
        return this;
    }

    /** Sets the encoder that writes the source data to the disk cache. */
    public BaseRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> encoder(SourceEncoder<DataType> sourceEncoder) {
        return sourceEncoder(sourceEncoder);
    }

    public BaseRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> sourceEncoder(SourceEncoder<DataType> sourceEncoder) {
        if (loadProvider != null) {
            loadProvider.setSourceEncoder(sourceEncoder);
        }
        return this;
    }

    public BaseRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    public BaseRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> override(int width, int height) {
        if (!BitmapUtils4.areValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must be Target#SIZE_ORIGINAL or > 0");
        }
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public BaseRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> signature(CacheKey signature) {
        if (signature == null) {
            throw new NullPointerException("Signature must not be null");
        }
        this.signature = signature;
        return this;
    }

    public BaseRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> skipMemoryCache(boolean skip) {
        this.skipMemoryCache = skip;
        return this;
    }

    /** The transformations run in the given order. */
    @SuppressWarnings("unchecked")
    public BaseRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> transform(
            final SizedTransformer<ResourceType>... transformations) {
        if (transformations.length == 1) {
            this.transformation = transformations[0];
        } else {
            this.transformation = new SizedTransformer<ResourceType>() {
                @Override
                public Resource<ResourceType> transform(Resource<ResourceType> input, int width, int height) {
                    Resource<ResourceType> current = input;
                    for (SizedTransformer<ResourceType> transformation : transformations) {
                        Resource<ResourceType> next = transformation.transform(current, width, height);
                        if (current != input && current != next) {
                            current.recycle();
                        }
                        current = next;
                    }
                    return current;
                }

                @Override
                public String getId() {
                    StringBuilder id = new StringBuilder();
                    for (SizedTransformer<ResourceType> transformation : transformations) {
                        id.append(transformation.getId());
                    }
                    return id.toString();
                }
            };
        }
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public BaseRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> clone() {
        try {
            BaseRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> clone =
                    (BaseRequestBuilder<ModelType, DataType, ResourceType, TranscodeType>) super.clone();
            clone.loadProvider = loadProvider != null ? loadProvider.clone() : null;
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Clears the target's earlier request and starts loading into it; main thread only. */
    public <Y extends RequestTarget<TranscodeType>> Y into(Y target) {
        BitmapUtils4.assertMainThread();
        if (target == null) {
            throw new IllegalArgumentException("You must pass in a non null Target");
        }
        if (!isModelSet) {
            throw new IllegalArgumentException("You must first set a model (try #load())");
        }
        LoadRequest previous = target.getRequest();
        if (previous != null) {
            previous.clear();
            requestTracker.removeRequest(previous);
        }
        if (loadProvider == null) {
            target.onLoadFailed(new IllegalStateException("No loader for " + modelClass), null);
            return target;
        }
        LoadRequest request = new ResourceLoadRequest<>(loadProvider, model, transformation, animationFactory,
                target, imageLoader4.getDiskCache(), overrideWidth, overrideHeight);
        target.setRequest(request);
        lifecycle.dispatchStart(target);
        requestTracker.addRequest(request);
        return target;
    }
}
