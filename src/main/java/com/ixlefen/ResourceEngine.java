package com.ixlefen;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs loads on a thread pool: fetches the model's data, decodes it at the requested size,
 * transforms and transcodes the result, and reports it on the main thread.
 */
public class ResourceEngine {
    public final ExecutorService executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ResourceEngine() {
        this(Executors.newFixedThreadPool(Math.max(1, Math.min(4, Runtime.getRuntime().availableProcessors())), r -> {
            Thread thread = new Thread(r, "image-loader");
            thread.setDaemon(true);
            return thread;
        }));
    }

    public ResourceEngine(ExecutorService executor) {
        this.executor = executor;
    }

    /** Receives a load's result (or failure) on the main thread. */
    public interface Callback<R> {
        void onResourceReady(Resource<R> resource);

        void onException(Exception e);
    }

    public <T, Z, R> Future<?> load(final ImageTask<T> fetcher, final ResourceDecoder<T, Z> decoder,
                                    final SizedTransformer<Z> transformation, final ResourceTranscoder<Z, R> transcoder,
                                    final int width, final int height, final Callback<R> callback) {
        return executor.submit(() -> {
            try {
                Resource<R> result = decode(fetcher, decoder, transformation, transcoder, width, height);
                if (result == null) {
                    throw new IllegalStateException("Failed to load resource");
                }
                mainHandler.post(() -> callback.onResourceReady(result));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onException(e));
            }
        });
    }

    public static <T, Z, R> Resource<R> decode(ImageTask<T> fetcher, ResourceDecoder<T, Z> decoder,
                                               SizedTransformer<Z> transformation, ResourceTranscoder<Z, R> transcoder,
                                               int width, int height) throws Exception {
        if (fetcher == null) {
            return null;
        }
        Resource<Z> decoded;
        try {
            T data = fetcher.call(null);
            decoded = data == null ? null : decoder.decode(data, width, height);
        } finally {
            fetcher.cleanup();
        }
        if (decoded == null) {
            return null;
        }
        Resource<Z> transformed = transformation == null ? decoded : transformation.transform(decoded, width, height);
        if (transformed != decoded) {
            decoded.recycle();
        }
        return transcoder.transform(transformed);
    }
}
