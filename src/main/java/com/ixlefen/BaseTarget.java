package com.ixlefen;

import android.graphics.drawable.Drawable;

/** A request target that keeps its request and ignores the load events a subclass doesn't need. */
public abstract class BaseTarget<T> implements RequestTarget<T> {
    public LoadRequest request;

    public abstract void getSize(SizeReadyCallback cb);

    @Override
    public void setRequest(LoadRequest request) {
        this.request = request;
    }

    @Override
    public LoadRequest getRequest() {
        return request;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onStart() {
    }
}
