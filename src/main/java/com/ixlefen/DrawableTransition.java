package com.ixlefen;

/**
 * The animation a target shows a newly loaded resource with; its sizer says how long it runs.
 * Factory hands one out only for a first resource that doesn't come from the memory cache.
 */
public class DrawableTransition<R> implements DrawableTarget<R> {
    public final CacheSizer sizer;

    public DrawableTransition(CacheSizer sizer) {
        this.sizer = sizer;
    }

    /** Describes the animation (its duration) for the transitions built from it. */
    public interface CacheSizer {
    }

    public static class Factory<R> implements ResultFactory<R> {
        public final CacheSizer sizer;
        public DrawableTarget<R> transition;

        public Factory(CacheSizer sizer) {
            this.sizer = sizer;
        }

        @Override
        public DrawableTarget<R> createResult(boolean isFromMemoryCache, boolean isFirstResource) {
            if (isFromMemoryCache || !isFirstResource) {
                return NullRequestFactory.getEmptyRequest();
            }
            if (transition == null) {
                transition = new DrawableTransition<>(sizer);
            }
            return transition;
        }
    }
}
