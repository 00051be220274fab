/*
 * Supplies no-op failure and start callbacks for ImageLoadListener, so a subclass overrides only
 * what it needs.
 */
package com.ixlefen;

import android.view.View;

public abstract class ImageLoadingAdapter implements ImageLoadListener {
    @Override
    public void onLoadingFailed(String imageUri, View view, Throwable tr) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
}
