/*
 * The target of an image load request. It receives start, failure, ready and clear events with
 * their placeholder drawables, reports its size through SizeReadyCallback, and holds the
 * LoadRequest set on it.
 */
package com.ixlefen;

import android.graphics.drawable.Drawable;

public interface RequestTarget<R> extends Startable {
    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Exception e, Drawable errorDrawable);
    void onResourceReady(R resource, DrawableTarget<? super R> glideAnimation);
    void onLoadCleared(Drawable placeholder);

    void getSize(SizeReadyCallback cb);

    void setRequest(LoadRequest request);

    LoadRequest getRequest();
}
