package com.ixlefen;

/** The drawable a {@link BaseDrawer} draws for: whether it is being shown or hidden, and its alpha. */
public interface Renderer {

    boolean isShowing();

    boolean isHiding();

    int getAlpha();
}
