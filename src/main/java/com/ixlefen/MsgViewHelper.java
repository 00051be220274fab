package com.ixlefen;

import android.view.View;

import com.flyco.tablayout.widget.MsgView;

/** The red dot with a count: hidden at zero, "99+" past ninety-nine. */
public final class MsgViewHelper {

    private MsgViewHelper() {
    }

    public static void sWidgetValue(MsgView msgView, int count) {
        if (count <= 0) {
            msgView.setVisibility(View.GONE);
            return;
        }
        msgView.setVisibility(View.VISIBLE);
        msgView.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
