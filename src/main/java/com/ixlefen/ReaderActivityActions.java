package com.ixlefen;

import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;

/** Actions the reader's Kotlin lambdas run on the activity. */
public final class ReaderActivityActions {

    /** Hides the reader's title bar, as ReaderActivityAction does. */
    public static void invokeAction(ReaderNewActivity activity) {
        activity.hideTitleBarAsUnit();
    }
}
