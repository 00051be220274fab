/*
 * A Kotlin no-argument function that, when invoked, runs ReaderActivityActions.invokeAction on the
 * reader activity given at construction and returns null rather than Unit.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;

import kotlin.jvm.functions.Function0;

public final class ReaderActivityCallback implements Function0 {
    public final ReaderNewActivity activity;

    public ReaderActivityCallback(ReaderNewActivity readerNewActivity) {
        this.activity = readerNewActivity;
    }

    @Override
    public final Object invoke() {
        ReaderActivityActions.invokeAction(this.activity);
        return null;
    }
}
