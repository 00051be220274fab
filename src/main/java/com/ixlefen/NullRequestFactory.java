/*
 * Provides shared do-nothing DrawableTarget and ResultFactory instances: one static target, and
 * one static factory whose createResult returns that same target for any arguments. The generic
 * getters cast these shared objects to the caller's type parameter, which the class permits
 * because it holds no per-type state.
 */
package com.ixlefen;

public class NullRequestFactory<R> implements DrawableTarget<R> {

    public static final NullRequestFactory<?> emptyInstance = new NullRequestFactory<>();
    public static final ResultFactory<?> emptyFactory = new NullRequestFactoryImpl<>();

    public NullRequestFactory() {
    }

    /**
     * Returns the raw-typed shared target that the factory below hands out.
     */
    public static NullRequestFactory getEmptyInstance() {
        return emptyInstance;
    }

    @SuppressWarnings("unchecked")
    public static <R> DrawableTarget<R> getEmptyRequest() {
        return (DrawableTarget<R>) emptyInstance;
    }


    @SuppressWarnings("unchecked")
    public static <R> ResultFactory<R> getEmptyFactory() {
        return (ResultFactory<R>) emptyFactory;
    }
    public static class NullRequestFactoryImpl<R> implements ResultFactory<R> {
        @Override
        public DrawableTarget<R> createResult(boolean isFirstResource, boolean isMemoryCacheable) {
            // Ignores both flags and returns the one shared target.
            return getEmptyInstance();
        }
    }

}
