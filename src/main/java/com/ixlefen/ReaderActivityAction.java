/*
 * Wraps a ReaderNewActivity as a Kotlin no-argument function; invoking it hides the activity's
 * title bar.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;

import kotlin.jvm.functions.Function0;

public final class ReaderActivityAction implements Function0 {
    public final ReaderNewActivity activity;

    public ReaderActivityAction(ReaderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.hideTitleBarAsUnit();
        // Returns null; the call is made only for its effect on the activity.
        return null;
    }
}
