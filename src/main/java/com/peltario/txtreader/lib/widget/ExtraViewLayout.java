package com.peltario.txtreader.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layer over a horizontal page that holds extra views, such as the end-page discussion. */
public class ExtraViewLayout extends FrameLayout {
    public ExtraViewLayout(Context context) {
        super(context);
    }

    public ExtraViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
