/*
 * Lazily builds one animated-image factory by loading an implementation class reflectively and
 * calling its four-argument constructor. The instance is kept in static fields, so later calls
 * return it unchanged. Any failure is swallowed and leaves the factory null, and because the flag
 * is set only on success, the next call tries again.
 */
package com.ixlefen;

public class AnimatedFactoryProvider {

    public static boolean sInitialized = false;
    public static AnimatedFactory sAnimatedFactory;

    public static AnimatedFactory createFactory(
            ExecutorSupplier executorSupplier,
            ExecutorProvider executorProvider,
            final Cache<CacheKey, Resource> animatedCache,
            boolean enableMP4
    ) {
        if (!sInitialized) {
            try {
                Class<?> factoryClass = Class.forName("com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl");
                sAnimatedFactory = (AnimatedFactory) factoryClass.getConstructor(
                        ExecutorSupplier.class, ExecutorProvider.class, Cache.class, boolean.class)
                        .newInstance(executorSupplier, executorProvider, animatedCache, enableMP4);
            } catch (Throwable t) {
                // implementation not available: leave the factory null
            }
            if (sAnimatedFactory != null) {
                sInitialized = true;
            }
        }
        return sAnimatedFactory;
    }
}
