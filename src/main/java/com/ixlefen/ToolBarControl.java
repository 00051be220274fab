package com.ixlefen;

/**
 * The title bar of a web page screen.
 */
public interface ToolBarControl {
    void show();

    void hide();

    String getTitle();

    void release();

    default void updateTitle() {
    }

    default void resetTitle() {
    }

    default void prepareTitle() {
    }

    default void applyNativeStyle() {
    }

    default void onPageStart() {
    }
}
