package com.ixlefen;

import android.app.Activity;

/** A span action that opens its target page; performing it opens the page. */
public interface BookHelpCallback extends ActivityAction {

    void openBookInfo(Activity activity);

    @Override
    default void perform(Activity activity) {
        openBookInfo(activity);
    }
}
