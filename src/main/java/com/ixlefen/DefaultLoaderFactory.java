/*
 * Turns a loader configuration into a resource cache. The SourceProvider decodes the configuration
 * into storage, and an ExecutorLoader is built over that storage from the configuration's size
 * limits, comparator, listeners, trim registry and startup-indexing flag. The loader runs on a new
 * single-thread executor.
 */
package com.ixlefen;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DefaultLoaderFactory implements RequestConverter {
    public SourceProvider source;

    public DefaultLoaderFactory(SourceProvider factory) {
        this.source = factory;
    }

    public static ExecutorLoader createSingleThread(LoaderConfig componentConfiguration, CacheEntryStorage storage) {
        // Each call creates its own single-thread executor, so every converted configuration gets
        // a separate worker thread.
        return createLoader(componentConfiguration, storage, Executors.newSingleThreadExecutor());
    }

    public static ExecutorLoader createLoader(LoaderConfig componentConfiguration, CacheEntryStorage storage, Executor executor) {
        // The size limits are passed in the order maximum, low-space, then default.
        ExecutorLoader.Builder builder = new ExecutorLoader.Builder(componentConfiguration.getMaxSize(), componentConfiguration.getLowSpaceSize(), componentConfiguration.getDefaultSize());
        return new ExecutorLoader(storage, componentConfiguration.getComparator(), builder, componentConfiguration.getEventListener(), componentConfiguration.getErrorLogger(), componentConfiguration.getTrimRegistry(), executor, componentConfiguration.isIndexOnStartup());
    }

    @Override // com.ixlefen.RequestConverter
    public ResourceCache convert(LoaderConfig componentConfiguration) {
        return createSingleThread(componentConfiguration, this.source.decode(componentConfiguration));
    }
}
