/*
 * Wraps a dialog in a Kotlin no-argument function; invoking it dismisses that dialog and returns
 * null as the function result.
 */
package com.ixlefen;

import com.android.zhuishushenqi.module.task.JustAutoSignInDialog;

import kotlin.jvm.functions.Function0;

public final class DialogDismissCallback implements Function0 {
    public final JustAutoSignInDialog dialog;

    public DialogDismissCallback(final JustAutoSignInDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        this.dialog.dismissDialog();
        return null;
    }
}
