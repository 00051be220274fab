package com.ixlefen;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * A property that wraps {@link ImageView#getImageMatrix()} and
 * {@link ImageView#setImageMatrix(Matrix)} methods for animating the image
 * matrix property of {@code ImageView}s.
 */
public class ImageMatrixProperty extends Property<ImageView, Matrix> {
    /**
     * get copies into this single reused matrix, so each call overwrites the previous result. Copy
     * it to keep the value.
     */
    public final Matrix imageMatrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @NonNull
    @Override
    public Matrix get(@NonNull ImageView object) {
        imageMatrix.set(object.getImageMatrix());
        return imageMatrix;
    }

    @Override
    public void set(@NonNull ImageView object, @NonNull Matrix value) {
        // The given matrix goes to the view unchanged.
        object.setImageMatrix(value);
    }
}
