package com.zalroro.ad.yzz.wigdet.callback;

/**
 * Hears an ad view's state: shown, hidden and closed, and for a video started, paused and
 * stopped. Each listener takes the events it needs.
 */
public interface AdViewCallback {

    default void onShow() {
    }

    default void onHide() {
    }

    default void onClose() {
    }

    default void onStart() {
    }

    default void onPause() {
    }

    default void onStop() {
    }
}
