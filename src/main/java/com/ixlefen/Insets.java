/*
 * Mutable holder for four edge values that are read through plain getters.
 */
package com.ixlefen;

public final class Insets {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public int getTop() {
        return this.top;
    }

    public int getBottom() {
        return this.bottom;
    }

    public int getLeft() {
        return this.left;
    }

    public int getRight() {
        return this.right;
    }
}
