/*
 * Glide target that hands a finished image load to an ImageLoadCallback. The callback is fixed at
 * construction, and both resource methods forward to the dispatcher with this.
 */
package com.zalroro.ad.yzz.help;

import android.graphics.Bitmap;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalroro.ad.yzz.util.image.ImageLoader.ImageLoadCallback;

/**
 * SimpleTarget is used as a raw type, so Glide's onResourceReady arrives with an Object resource
 * instead of a Bitmap.
 */
public final class BitmapTarget extends SimpleTarget {

    public final ImageLoadCallback callback;

    public BitmapTarget(ImageLoadCallback cb) {
        callback = cb;
    }

    /**
     * Takes the resource already typed as Bitmap, and forwards under a different key from
     * onResourceReady.
     */
    public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13766, this, resource, transition);
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13765, this, resource, transition);
    }
}
