/*
 * Adapts a one-argument Kotlin function to the audio play activity: invoking it casts the argument
 * to an Activity, passes it to invokeRewardToast and returns null.
 */
package com.ixlefen;

import android.app.Activity;

import com.android.zhuishushenqi.module.audio.activity.AudioPlayActivity;

import kotlin.jvm.functions.Function1;

public final class AudioPlayCallback implements Function1 {
    public final AudioPlayActivity activity;

    public AudioPlayCallback(AudioPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object target) {
        this.activity.invokeRewardToast((Activity) target);
        return null;
    }
}
