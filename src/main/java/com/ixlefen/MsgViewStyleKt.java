package com.ixlefen;

import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

/** The look of the badges on the home tabs. */
public final class MsgViewStyleKt {

    /** A red round badge for the unread count. */
    public static void initStyle(MsgView view) {
        view.setBackgroundColor(0xFFD82626);
        view.setIsRadiusHalfHeight(true);
    }

    /** Lets a text badge (e.g. the sign badge) take the size of its text. */
    public static void resetSize(MsgView view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
        }
    }
}
