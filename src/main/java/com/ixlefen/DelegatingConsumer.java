package com.ixlefen;

public abstract class DelegatingConsumer<T, U> {

    public abstract void onNewResultImpl(CloseableReference<CloseableImage> closeableReference, int i);

    public abstract void onNewResult(ExifImageInfo encodedImage, int status);

    public abstract void onFailureImpl(Throwable t);

    public abstract void onFailed(Throwable throwable);

    public abstract void onCompleted();
}
