/*
 * Abstract image-load listener whose only shared behaviour is logging, under tag "ju", the URI of
 * each image as loading starts; subclasses supply the other callbacks.
 */
package com.ixlefen;

import android.view.View;

public abstract class BaseImageLoadingListener implements ImageLoadListener {
    public static final String TAG = "ju";

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        Logger4.logDebug(TAG, "onLoadingStarted imageUri:" + imageUri);
    }
}
