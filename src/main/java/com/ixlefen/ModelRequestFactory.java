package com.ixlefen;

import android.content.Context;

/**
 * Starts image requests for one context: model(loader, dataClass).load(model).as(resourceClass)
 * gives a request builder that decodes the loader's data itself. Its requests run through its
 * tracker and lifecycle.
 */
public class ModelRequestFactory {
    public final Context context;
    public final ImageLoader4 imageLoader4;
    public final RequestTracker requestTracker;
    public final RequestLifecycle lifecycle;

    public ModelRequestFactory(Context context, RequestLifecycle lifecycle, RequestTracker requestTracker) {
        this.context = context.getApplicationContext();
        this.lifecycle = lifecycle;
        this.requestTracker = requestTracker;
        this.imageLoader4 = ImageLoader4.getInstance(context);
    }

    public <A, T> ModelRequest<A, T> model(SizedModelLoader<A, T> modelLoader, Class<T> dataClass) {
        return new ModelRequest<>(modelLoader, dataClass);
    }

    /** Applies default options to each builder before it is handed out; returns the builder to use. */
    public interface Factory {
        <X> X apply(X builder);
    }

    public final class ModelRequest<A, T> {
        public final SizedModelLoader<A, T> modelLoader;
        public final Class<T> dataClass;

        public ModelRequest(SizedModelLoader<A, T> modelLoader, Class<T> dataClass) {
            this.modelLoader = modelLoader;
            this.dataClass = dataClass;
        }

        public TypeRequest load(A model) {
            return new TypeRequest(model);
        }

        public final class TypeRequest {
            public final A model;

            public TypeRequest(A model) {
                this.model = model;
            }

            /** The resource is not transcoded: the target gets the decoded Z itself. */
            @SuppressWarnings("unchecked")
            public <Z> BaseRequestBuilder<A, T, Z, Z> as(Class<Z> resourceClass) {
                ResourceTranscoder<Z, Z> transcoder = imageLoader4.getTranscoder(resourceClass, resourceClass);
                DataLoadProvider<T, Z> dataLoadProvider = imageLoader4.getModelLoader(dataClass, resourceClass);
                FixedLoadProvider<A, T, Z, Z> provider = new FixedLoadProvider<>(modelLoader, transcoder, dataLoadProvider);
                Class<A> modelClass = model != null ? (Class<A>) model.getClass() : null;
                return new BaseRequestBuilder<>(context, modelClass, provider, resourceClass, imageLoader4,
                        requestTracker, lifecycle).load(model);
            }
        }
    }
}
