package com.ixlefen;

import java.util.concurrent.Future;

/**
 * One load of a model into a target: waits for the target's size (unless an override is set), has
 * the engine load it, and hands the result to the target with the request's animation.
 */
public class ResourceLoadRequest<A, T, Z, R> implements LoadRequest, SizeReadyCallback, ResourceEngine.Callback<R> {
    public enum Status { PENDING, WAITING_FOR_SIZE, RUNNING, COMPLETE, FAILED, CANCELLED, CLEARED, PAUSED }

    public final ResourceProvider<A, T, Z, R> loadProvider;
    public final A model;
    public final SizedTransformer<Z> transformation;
    public final ResultFactory<R> animationFactory;
    public final RequestTarget<R> target;
    public final ResourceEngine engine;
    public final int overrideWidth;
    public final int overrideHeight;
    public Status status = Status.PENDING;
    public Future<?> loadFuture;
    public Resource<R> resource;

    public ResourceLoadRequest(ResourceProvider<A, T, Z, R> loadProvider, A model, SizedTransformer<Z> transformation,
                               ResultFactory<R> animationFactory, RequestTarget<R> target, ResourceEngine engine,
                               int overrideWidth, int overrideHeight) {
        this.loadProvider = loadProvider;
        this.model = model;
        this.transformation = transformation;
        this.animationFactory = animationFactory;
        this.target = target;
        this.engine = engine;
        this.overrideWidth = overrideWidth;
        this.overrideHeight = overrideHeight;
    }

    @Override
    public void begin() {
        if (model == null) {
            onException(new NullPointerException("Model must not be null"));
            return;
        }
        status = Status.WAITING_FOR_SIZE;
        if (BitmapUtils4.areValidDimensions(overrideWidth, overrideHeight)) {
            onSizeReady(overrideWidth, overrideHeight);
        } else {
            target.getSize(this);
        }
        if (status == Status.RUNNING || status == Status.WAITING_FOR_SIZE) {
            target.onLoadStarted(null);
        }
    }

    @Override
    public void onSizeReady(int width, int height) {
        if (status != Status.WAITING_FOR_SIZE) {
            return;
        }
        status = Status.RUNNING;
        ImageTask<T> fetcher = loadProvider.getModelLoader().load(model, width, height);
        loadFuture = engine.load(fetcher, loadProvider.getStreamDecoder(), transformation,
                loadProvider.getTranscoder(), width, height, this);
    }

    @Override
    public void onResourceReady(Resource<R> resource) {
        if (status != Status.RUNNING) {
            resource.recycle();
            return;
        }
        status = Status.COMPLETE;
        this.resource = resource;
        target.onResourceReady(resource.get(), animationFactory.createResult(false, true));
    }

    @Override
    public void onException(Exception e) {
        if (status == Status.CLEARED || status == Status.PAUSED || status == Status.CANCELLED) {
            return;
        }
        status = Status.FAILED;
        target.onLoadFailed(e, null);
    }

    public void cancel() {
        status = Status.CANCELLED;
        if (loadFuture != null) {
            loadFuture.cancel(true);
            loadFuture = null;
        }
    }

    @Override
    public void clear() {
        BitmapUtils4.assertMainThread();
        if (status == Status.CLEARED) {
            return;
        }
        cancel();
        if (resource != null) {
            resource.recycle();
            resource = null;
        }
        target.onLoadCleared(null);
        status = Status.CLEARED;
    }

    @Override
    public void pause() {
        clear();
        status = Status.PAUSED;
    }

    @Override
    public boolean isRunning() {
        return status == Status.RUNNING || status == Status.WAITING_FOR_SIZE;
    }

    @Override
    public boolean isComplete() {
        return status == Status.COMPLETE;
    }

    @Override
    public boolean isCancelled() {
        return status == Status.CANCELLED || status == Status.CLEARED;
    }
}
