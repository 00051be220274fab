package com.ixlefen;

/** A drawable that tells a listener how its image is transformed. */
public interface TransformAwareDrawable {
    void setTransformListener(ImageTransformListener listener);
}
