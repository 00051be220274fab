/*
 * Implements an image listener whose callbacks all do nothing, so it can be passed wherever a
 * listener is required without null checks. EMPTY is one shared raw-typed instance usable for any
 * info type. Subclasses can override only the events they care about.
 */
package com.ixlefen;

public class NoOpListener<INFO> implements ImageListener<INFO> {

    public static final ImageListener EMPTY = new NoOpListener();

    @Override
    public void onSubmit(String id, INFO callerContext) {
    }

    @Override
    public void onRelease(String id) {
    }

    @Override
    public void onStart(String id, ImageListener.EventData data) {
    }

    @Override
    public void onIntermediateImage(String id, Object image,ImageListener.EventData data) {
    }

    @Override
    public void onFailure(String id, Throwable throwable,ImageListener.EventData data) {
    }

    @Override
    public void onSuccess(String id, INFO imageInfo,ImageListener.EventData data) {}

    @Override
    public void onFinalImageSet(String id, INFO imageInfo, ImageListener.EventData data) {
    }

    @Override
    public void onIntermediateImageSet(String id, INFO imageInfo) {
    }
}
