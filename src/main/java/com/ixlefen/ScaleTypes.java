package com.ixlefen;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * How a child of a given size is fitted into its parent's bounds.
 */
public class ScaleTypes {

    public interface ScaleType {
        /** Stretches the child to fill the bounds, width and height scaled apart. */
        ScaleType FIT_XY = new FitXY();

        /** Scales the child evenly until it covers the bounds, cropping around the focus point. */
        ScaleType DEFAULT = new FocusCrop();

        /** Writes into outTransform the matrix that maps the child's rectangle into parentBounds. */
        Matrix getTransform(Matrix outTransform, Rect parentBounds, int childWidth, int childHeight,
                float focusX, float focusY);
    }

    /** A scale type whose result also depends on a state of its own; a changed state asks for a new matrix. */
    public interface StatefulScaleType extends ScaleType {
        Object getState();
    }

    static class FitXY implements ScaleType {
        @Override
        public Matrix getTransform(Matrix outTransform, Rect parentBounds, int childWidth, int childHeight,
                float focusX, float focusY) {
            outTransform.setScale(parentBounds.width() / (float) childWidth, parentBounds.height() / (float) childHeight);
            outTransform.postTranslate(parentBounds.left, parentBounds.top);
            return outTransform;
        }

        @Override
        public String toString() {
            return "fit_xy";
        }
    }

    static class FocusCrop implements ScaleType {
        @Override
        public Matrix getTransform(Matrix outTransform, Rect parentBounds, int childWidth, int childHeight,
                float focusX, float focusY) {
            float scale = Math.max(parentBounds.width() / (float) childWidth, parentBounds.height() / (float) childHeight);
            float scaledWidth = childWidth * scale;
            float scaledHeight = childHeight * scale;
            // The focus point goes to the centre, as far as the scaled child still covers the bounds.
            float dx = parentBounds.width() * 0.5f - focusX * scaledWidth;
            dx = Math.max(Math.min(dx, 0), parentBounds.width() - scaledWidth);
            float dy = parentBounds.height() * 0.5f - focusY * scaledHeight;
            dy = Math.max(Math.min(dy, 0), parentBounds.height() - scaledHeight);
            outTransform.setScale(scale, scale);
            outTransform.postTranslate(Math.round(parentBounds.left + dx), Math.round(parentBounds.top + dy));
            return outTransform;
        }

        @Override
        public String toString() {
            return "focus_crop";
        }
    }
}
