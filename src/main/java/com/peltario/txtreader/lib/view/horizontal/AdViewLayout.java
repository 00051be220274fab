package com.peltario.txtreader.lib.view.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layer over a horizontal page that holds the page's ad views. */
public class AdViewLayout extends FrameLayout {
    public AdViewLayout(Context context) {
        super(context);
    }

    public AdViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
