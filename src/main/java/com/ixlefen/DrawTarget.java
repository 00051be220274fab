package com.ixlefen;

/**
 * The outline a corner or edge is drawn into.
 */
public interface DrawTarget {
    void lineTo(float x, float y);
}
