/*
 * Wraps BindPhoneActivity.trackCommentRetryWrapper as a Kotlin Function0 so it can be passed where
 * a no-argument lambda is expected; invoke always returns null.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.ui.user.BindPhoneActivity;

import kotlin.jvm.functions.Function0;

public final class BindPhoneCallback implements Function0 {
    public final BindPhoneActivity activity;

    public BindPhoneCallback(BindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.trackCommentRetryWrapper();
        return null;
    }
}
