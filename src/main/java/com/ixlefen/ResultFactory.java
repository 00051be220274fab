/*
 * Creates a DrawableTarget from memory-cache and animation-pool flags.
 */
package com.ixlefen;

public interface ResultFactory<R> {
    DrawableTarget<R> createResult(boolean isMemoryCacheable, boolean useAnimationPool);
}
