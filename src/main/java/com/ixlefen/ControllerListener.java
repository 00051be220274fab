package com.ixlefen;

import android.graphics.drawable.Animatable;

/**
 * Told what a drawee controller does with its image: submit, intermediate image set or
 * failed, final image set, failure and release.
 */
public interface ControllerListener<INFO> {
    void onIntermediateImageSet(String id, INFO imageInfo);

    void onFailure(String id, Throwable throwable);

    void onRelease(String id);

    void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);

    void onSubmit(String id, Object callerContext);

    void onIntermediateImageFailed(String id, Throwable throwable);
}
