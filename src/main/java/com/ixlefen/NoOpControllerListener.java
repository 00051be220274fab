/*
 * Supplies one shared listener that ignores every image-loading callback, for callers that need a
 * ControllerListener but want no reaction.
 */
package com.ixlefen;

import android.graphics.drawable.Animatable;

/**
 * Listener whose callbacks do nothing.
 */
public class NoOpControllerListener<INFO> implements ControllerListener<INFO> {
    /**
     * Shared instance.
     */
    public static final ControllerListener<Object> INSTANCE = new NoOpControllerListener<>();

    /**
     * Type erasure means the cast cannot fail at run time. No callback reads its arguments, so the
     * one shared instance serves any INFO type.
     */
    public static <INFO> ControllerListener<INFO> getInstance() {
        //noinspection unchecked
        return (ControllerListener<INFO>) INSTANCE;
    }

    @Override
    public void onIntermediateImageSet(String id, INFO info) {}

    @Override
    public void onFailure(String id, Throwable throwable) {}

    @Override
    public void onRelease(String id) {}

    @Override
    public void onFinalImageSet(String id, INFO info, Animatable animatable) {}

    @Override
    public void onSubmit(String id, Object data) {}

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {}
}
