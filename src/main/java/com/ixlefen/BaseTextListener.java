package com.ixlefen;

import com.facebook.imagepipeline.request.ImageRequest;

public abstract class BaseTextListener {

    public abstract void onRequestStart(ImageRequest request, Object callerContext, String typeId, boolean prefetch);

    public abstract void onRequestFailure(ImageRequest request, String typeId, Throwable throwable, boolean prefetch);

    public abstract void onRequestSuccess(ImageRequest request, String typeId, boolean prefetch);

    public abstract void onRequestCancellation(String typeId);

    public abstract void onResult(String code, String data, boolean isSuccess);
}
