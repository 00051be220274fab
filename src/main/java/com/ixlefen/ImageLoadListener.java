package com.ixlefen;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The outcome of one image load. A failure is always reported; a success comes with the bitmap,
 * and a splash image also with how it is laid out (its display mode).
 */
public interface ImageLoadListener {
    default void onLoadingStarted(String imageUri, View view) {
    }

    void onLoadingFailed(String imageUri, View view, Throwable error);

    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    default void onLoadingComplete(String imageUri, View view, int displayMode) {
    }

    default void onLoadingCancelled(String imageUri, View view) {
    }
}
