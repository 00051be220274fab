/*
 * Immutable pair of float coordinates, set once in the constructor and read through getters.
 */
package com.ixlefen;

public final class FloatPoint {

    public final float horizontal;

    public final float vertical;

    public FloatPoint(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public final float getHorizontal() {
        return this.horizontal;
    }

    public final float getVertical() {
        return this.vertical;
    }
}
