package com.ixlefen;

/** Distances and comparisons for drawing. */
public final class MathUtils {

    private MathUtils() {
    }

    /** Distance from (pointX, pointY) to the farthest corner of the rectangle. */
    public static float distanceToFurthestCorner(float pointX, float pointY, float left, float top, float right, float bottom) {
        return Math.max(
                Math.max(dist(pointX, pointY, left, top), dist(pointX, pointY, right, top)),
                Math.max(dist(pointX, pointY, right, bottom), dist(pointX, pointY, left, bottom)));
    }

    private static float dist(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /** Whether a is greater than or equal to b, allowing for epsilon. */
    public static boolean geq(float a, float b, float epsilon) {
        return a + epsilon >= b;
    }
}
