package com.ixlefen;

import android.graphics.drawable.Animatable;

/**
 * Told what a drawee controller does with its image: submit (e), intermediate image set or
 * failed (f), final image set, failure and release.
 */
public interface ControllerListener<INFO> {
    void onIntermediateImageSet(String id, INFO imageInfo);

    void onFailure(String id, Throwable throwable);

    void onRelease(String id);

    void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);

    void e(String id, Object callerContext);

    void f(String id, Throwable throwable);
}
