package com.ixlefen;

import android.graphics.drawable.Animatable;

/**
 * Told what a drawee controller does with its image: submit (e), intermediate image set (a) or
 * failed (f), final image set (d), failure (b) and release (c).
 */
public interface ControllerListener<INFO> {
    void a(String id, INFO imageInfo);

    void b(String id, Throwable throwable);

    void c(String id);

    void d(String id, INFO imageInfo, Animatable animatable);

    void e(String id, Object callerContext);

    void f(String id, Throwable throwable);
}
