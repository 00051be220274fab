/*
 * Rotates ViewPager pages around the Y axis by up to 30 degrees per page of offset and shifts each
 * page sideways so the rotated edge stays aligned.
 */
package com.ixlefen;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;

public class RotateYPageTransformer2 extends BasePageTransformer {
    /**
     * These scratch objects are static and shared by every instance, so computeRotateShift must
     * not run on two threads at once.
     */
    public static final Matrix MATRIX = new Matrix();
    public static final Camera CAMERA = new Camera();
    public static final float[] POINTS = new float[2];

    public static final float computeRotateShift(final float rotateY, final int width, final int height) {
        final Matrix matrix = MATRIX;
        matrix.reset();
        final Camera camera = CAMERA;
        camera.save();
        camera.rotateY(Math.abs(rotateY));
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the origin to the page centre first makes the camera rotation turn the page about
        // its middle rather than its top-left corner.
        matrix.preTranslate(-width * 0.5f, -height * 0.5f);
        matrix.postTranslate(width * 0.5f, height * 0.5f);
        final float[] points = POINTS;
        points[0] = width;
        points[1] = height;
        matrix.mapPoints(points);
        // The shift is how far the bottom-right corner moved horizontally, negated for negative
        // rotations so the page moves in the matching direction.
        return (width - points[0]) * (rotateY > 0.0f ? 1.0f : -1.0f);
    }

    @Override
    public void transformPage(View view, float position) {
        // Pages left of centre turn positively and pages to the right negatively, e.g. position
        // -0.5 gives 15 degrees and position 1 gives -30.
        final float rotation = 30.0f* (position < 0 ? 1 : -1) * Math.abs(position);
        view.setTranslationX(computeRotateShift(rotation, view.getWidth(), view.getHeight()));
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(0.0f);
        view.setRotationY(rotation);
    }
}
