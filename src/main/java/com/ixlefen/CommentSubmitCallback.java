/*
 * Adapts the dialog's comment listener to a Kotlin one-argument function. invoke casts its
 * argument to String, passes it to onSubmit and returns null.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.reader.txtreader.dialog.NewChapterCommentDialog;

import kotlin.jvm.functions.Function1;

public final class CommentSubmitCallback implements Function1 {
    public final NewChapterCommentDialog.CommentListener listener;

    public CommentSubmitCallback(NewChapterCommentDialog.CommentListener listener) {
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object str) {
        // A non-String argument throws ClassCastException before the listener is reached.
        this.listener.onSubmit((String) str);
        return null;
    }
}
