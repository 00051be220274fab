/*
 * Resumes the sign-in dialog's current native ad each time the observed lifecycle owner reaches
 * ON_RESUME, and does nothing while no ad is held.
 */
package com.android.zhuishushenqi.module.task;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class NativeAdLifecycleObserver implements LifecycleObserver {

    public JustSignInDialog dialog;


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (JustSignInDialog.getNativeAd(dialog) != null) {
            JustSignInDialog.getNativeAd(dialog).resume();
        }
    }
}
