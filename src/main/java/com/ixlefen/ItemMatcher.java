/*
 * Single test of whether a frame and a drawable match for a given type.
 */
package com.ixlefen;

public interface ItemMatcher {
    public boolean match(FrameCache frame, DrawableWrapper2 dw, int type);
}
