/*
 * A pass-through SizedTransformer that hands back the same Resource it receives and ignores the
 * requested width and height, shared as one instance.
 */
package com.ixlefen;

public class IdentityTransformation<T> implements SizedTransformer<T> {
    private static final SizedTransformer<?> IDENTITY = new IdentityTransformation<>();

    /**
     * Get the singleton of IdentityTransformation.
     */
    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance() {
        // One instance serves every T because transform only returns its argument, so the
        // unchecked cast cannot change any result.
        return (IdentityTransformation<T>) IDENTITY;
    }

    @Override
    public Resource<T> transform(Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public String getId() {
        return "";
    }
}
