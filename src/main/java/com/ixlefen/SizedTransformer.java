package com.ixlefen;

/** A Resource transformer that requires target size during the transformation. */
public interface SizedTransformer<T> {
    /**
     * Applies a transformation to an in memory resource.
     *
     * @param input An in memory resource.
     * @param width The target width in pixels.
     * @param height The target height in pixels.
     * @return The transformed resource.
     */
    public Resource<T> transform(Resource<T> input, int width, int height);

    /**
     * Returns an id string for the transformation.
     */
    public String getId();
}
