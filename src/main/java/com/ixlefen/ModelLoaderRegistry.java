/*
 * Maps a model class and a data class to a loader, building loaders on demand from registered
 * factories and caching the result per pair. A lookup checks the cache first, then the exact
 * factory registration, then any registered supertype of the model class. Misses are cached too,
 * as a sentinel loader that lookups turn back into null. Registering a factory empties the whole
 * cache, so stale loaders and cached misses are rebuilt.
 */
package com.ixlefen;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

//数据源加载器注册表
public class ModelLoaderRegistry {
    /**
     * Sentinel for a cached miss. It keeps identity equals, and getModelLoader turns it into null,
     * so its load is not reached from there.
     */
    public static final SizedModelLoader NULL_MODEL_LOADER = new SizedModelLoader() {
        @Override
        public ImageTask load(Object o, int width, int height) {
            throw new NoSuchMethodError("This should never be called!");
        }

        @Override
        public String toString() {
            return "NULL_MODEL_LOADER";
        }
    };

    /**
     * Both maps are keyed model class, then data class. The helper methods below take no lock, and
     * getModelLoader calls them while holding the registry's monitor.
     */
    public final Map<Class, Map<Class, SizedModelLoaderFactory>> factories = new HashMap<>();
    public final Map<Class, Map<Class, SizedModelLoader>> cache = new HashMap();
    public final Context context;

    public ModelLoaderRegistry(Context context) {
        // Keeps the application context so the registry does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public synchronized <T, Y> SizedModelLoader<T, Y> getModelLoader(Class<T> modelClass, Class<Y> dataClass) {
        SizedModelLoader<T, Y> loader = getCachedLoader(modelClass, dataClass);
        if (loader != null) {
            if (NULL_MODEL_LOADER.equals(loader)) {
                return null;
            } else {
                return loader;
            }
        }

        final SizedModelLoaderFactory<T, Y> factory = getFactory(modelClass, dataClass);
        if (factory != null) {
            //获取数据源加载器
            loader = factory.build(context, this);
            cacheLoader(modelClass, dataClass, loader);
        } else {
            // Caching the miss lets repeat lookups for this pair skip the supertype scan until the
            // next putFactory.
            cacheNullLoader(modelClass, dataClass);
        }

        return loader;
    }

    public final <T, Y> void cacheLoader(Class<T> modelClass, Class<Y> dataClass,
                                         SizedModelLoader<T, Y> loader) {
        Map<Class, SizedModelLoader> dataClassToLoader = cache.get(modelClass);
        if (dataClassToLoader == null) {
            dataClassToLoader = new HashMap<>();
            cache.put(modelClass, dataClassToLoader);
        }
        dataClassToLoader.put(dataClass, loader);
    }

    public final <T, Y> void cacheNullLoader(Class<T> modelClass, Class<Y> dataClass) {
        cacheLoader(modelClass, dataClass, (SizedModelLoader<T, Y>) NULL_MODEL_LOADER);
    }

    public final <T, Y> SizedModelLoader<T, Y> getCachedLoader(Class<T> modelClass, Class<Y> dataClass) {
        Map<Class, SizedModelLoader> dataClassToLoader = cache.get(modelClass);
        return dataClassToLoader != null ? dataClassToLoader.get(dataClass) : null;
    }

    public final <T, Y> SizedModelLoaderFactory<T, Y> getFactory(Class<T> modelClass, Class<Y> dataClass) {
        Map<Class, SizedModelLoaderFactory> dataClassToFactories = factories.get(modelClass);
        SizedModelLoaderFactory<T, Y> result = dataClassToFactories != null ? (SizedModelLoaderFactory<T, Y>) dataClassToFactories.get(dataClass) : null;

        if (result == null) {
            // Iterates in HashMap order, so when two registered supertypes both have a factory for
            // dataClass, which one wins is not defined.
            for (Class<?> registeredModelClass : factories.keySet()) {
                // This accounts for model subclasses, our map only works if the exact model class is
                // registered.
                if (registeredModelClass.isAssignableFrom(modelClass)) {
                    Map<Class, SizedModelLoaderFactory> currentDataClassToFactories = factories.get(registeredModelClass);
                    if (currentDataClassToFactories != null) {
                        result = (SizedModelLoaderFactory<T, Y>) currentDataClassToFactories.get(dataClass);
                        if (result != null) {
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    public synchronized <T, Y> SizedModelLoaderFactory<T, Y> putFactory(Class<T> modelClass,
                                                                    Class<Y> dataClass, SizedModelLoaderFactory<T, Y> factory) {
        // Cleared first so no cached loader or cached miss outlives a new registration.
        cache.clear();
        Map<Class, SizedModelLoaderFactory> dataClassToFactories = factories.get(modelClass);
        if (dataClassToFactories == null) {
            dataClassToFactories = new HashMap<>();
            factories.put(modelClass, dataClassToFactories);
        }
        SizedModelLoaderFactory<T, Y> previous = dataClassToFactories.put(dataClass, factory);

        // Returns the replaced factory only if no map still refers to it; e.g. if the same factory
        // was also registered for another pair, null is returned.
        if (previous != null) {
            // The previous factory may be handling other data/resource types.
            for (Map<Class, SizedModelLoaderFactory> map : factories.values()) {
                if (map.containsValue(previous)) {
                    previous = null;
                    break;
                }
            }
        }
        return previous;
    }
}
