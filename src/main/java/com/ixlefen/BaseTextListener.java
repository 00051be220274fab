package com.ixlefen;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * A listener whose every callback does nothing; subclasses take the events they want: a text
 * result, or the start and end of an image request.
 */
public abstract class BaseTextListener {

    public void onResult(String code, String data, boolean isSuccess) {
    }

    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean prefetch) {
    }

    public void onRequestSuccess(ImageRequest request, String requestId, boolean prefetch) {
    }

    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean prefetch) {
    }

    public void onRequestCancellation(String requestId) {
    }
}
